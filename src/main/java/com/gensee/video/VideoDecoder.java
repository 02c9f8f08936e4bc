/*
 * Decodes H.264 frames for many users on one background thread, keeping one MediaCodec per user.
 * enqueue adds frames to a shared pending list under that list's monitor, and run takes them in
 * arrival order and hands each to the user's CodecWrapper. The wrapper recreates its codec when
 * the size changes, skips frames until a parameter-set NAL unit arrives, then feeds one input
 * buffer and drains the output that is ready. Output goes to the surface when one is set, and is
 * otherwise copied into YUV arrays for the frame callback. The thread starts in the constructor
 * and releases every codec after shutdown.
 */
package com.gensee.video;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.view.Surface;

import com.gensee.utils.GenseeLog;
import com.gensee.view.VideoFrameCallback;

import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

@TargetApi(16)
public class VideoDecoder extends Thread {

	private int colorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
	private AtomicBoolean running = new AtomicBoolean(false);
	private ArrayList<VideoData> pending = new ArrayList<VideoData>();
	private VideoFrameCallback callback;
	private Surface surface;
	/**
	 * Only the decoder thread touches this map, in decodeFrame and at the end of run, so it is not
	 * locked.
	 */
	private Map<Long, CodecWrapper> codecs = new HashMap<Long, CodecWrapper>();

	private FileOutputStream dumpStream = null;
	private class CodecWrapper {
		private MediaCodec codec = null;
		private int width = 0;
		private int height = 0;
		
		private boolean needsKeyFrame = false;

		public int decode(VideoData vdata) {
			int error = 0;
			if (codec == null) {
				// If creation fails, codec stays null, feedAndDrain drops the frame, and the next
				// frame tries again.
				createCodec(vdata.width, vdata.height, surface,
						MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar);
				needsKeyFrame = true;
			} else {
				if (width != vdata.width || height != vdata.height) {
					release();
					createCodec(vdata.width, vdata.height,
							surface, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar);
					needsKeyFrame = true;
				}
			}
			if(needsKeyFrame){
				// skip frames until an SPS (7) or PPS (8) NAL unit arrives
				int nFrameType = vdata.data[4] & 0x1f; 
				GenseeLog.info("Decoder", "Decoder decode bNeedAvc frameType = " + nFrameType + " length = "+vdata.data.length + " vData= " + vdata.toString() );
				if(!(7 == nFrameType || 8 == nFrameType)){
					// Returns 0 and drops the frame without feeding it to the codec.
					return error; 
				}else{
					needsKeyFrame = false;
				}
			}
			
			try {
				error = feedAndDrain(vdata.data, 0, vdata.length, vdata.flag);
			} catch (Exception e) {
				GenseeLog.warn("Decoder", "decode "+ e.toString() + codec);
				GenseeLog.logException("Decoder", e);
				e.printStackTrace();
			}
			return error;
		}

		public int feedAndDrain(byte[] data, int offset, int size, int flag) throws IllegalStateException {
			if (codec == null) {
				return 0;
			}
			ByteBuffer[] inBuffers = codec.getInputBuffers();
			// A timeout of -1 blocks until an input buffer frees up. Every frame is queued with
			// presentation time 0 and flags 0.
			int index = codec.dequeueInputBuffer(-1);
			if (index >= 0) {
				ByteBuffer buf = inBuffers[index];
				buf.clear();
				buf.put(data, offset, size);
				codec.queueInputBuffer(index, 0, size, 0, 0);
			}
			ByteBuffer[] outBuffers = codec.getOutputBuffers();
			MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
			// A timeout of 0 drains only output that is ready now. Any negative status ends the
			// loop, so decoded frames may surface on later calls.
			int outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, 0);
			while (outputBufferIndex >= 0) {
				boolean doRender = surface != null;
				
				if(!doRender)
				{
					codec.getOutputFormat();
					// Size of a YUV 4:2:0 frame; for example 640x480 gives 307200 Y bytes plus
					// 76800 per chroma plane, for 460800 in all.
					int needsize = width * height * 3 / 2;
					ByteBuffer byteBuffer = outBuffers[outputBufferIndex];
					GenseeLog.trace("decode bufferSize = " + bufferInfo.size +" needsize = " + needsize  + " outputBufferIndex = "+ outputBufferIndex );
					try{
						byte[] yuvData = new byte[needsize];
						if(colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar){
							byteBuffer.get(yuvData,0, width*height);
							// Splits interleaved chroma pairs into separate planes; for a 4x4
							// frame, U goes to bytes 16 to 19 and V to bytes 20 to 23.
							for(int i = 0; i < width*height/4 ; i++){
								byteBuffer.get(yuvData,width*height+ i, 1);
								byteBuffer.get(yuvData,width*height*5/4+ i, 1);
							}
						}else if(colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar){
							byteBuffer.get(yuvData,0,width* height);
							// Writes the second source quarter after the first chroma slot and the
							// third before it, which swaps the order of the two chroma planes.
							byteBuffer.get(yuvData,width* height*5/4,width* height/4);
							byteBuffer.get(yuvData,width* height,width* height/4);
						}else{
							// The constructor sets colorFormat to 0, so this plain copy is the
							// branch that runs.
							byteBuffer.get(yuvData,0,needsize);
						}
						if(callback != null){
							callback.onFrame(yuvData, width, height);	
						}
					}catch(Exception e){
						GenseeLog.info("Decoder", "decode " + " size = " + needsize + " bufferInfo = " + bufferInfo.flags + " pos = " +byteBuffer.position() );
					
					}
				}
				
				// Every dequeued buffer must be released, or the codec runs out of output buffers;
				// true sends it to the surface.
				codec.releaseOutputBuffer(outputBufferIndex, doRender);
				outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, 0);
			}
			return 0;
		}

		public MediaCodec createCodec(int width, int height, Surface surface, int colorFmt) {
			MediaCodec codec = null;
			try {
				codec = MediaCodec.createDecoderByType("video/avc");
				MediaFormat format = MediaFormat.createVideoFormat("video/avc", width, height);
				codec.configure(format, surface, null, 0);
				codec.start();
				this.codec = codec;
				this.width = width;
				this.height = height;
			} catch (Exception e) {
				e.printStackTrace();
				if (codec != null) {
					codec.release();
					codec = null;
				}
			}
			// Returns null on failure, and this.codec is left unchanged.
			return codec;
		}

		public void release() {
			if (codec != null) {
				codec.stop();
				codec.release();
				codec = null;
			}
		}
	}

	public void shutdown() {
		running.set(false);
		// Drops the queued frames and wakes run's wait, so the loop sees running false and exits.
		synchronized (pending) {
			pending.clear();
			pending.notifyAll();
		}
	}

	public void queueFrame(long userId, byte[] data, int width, int height, int flag) {
		// data must be non-null; cmd is always 0 here.
		enqueue(new VideoData(data, width, height, userId, data.length, 0, flag));
	}

	/**
	 * The surface is read when each codec is created, so it affects only codecs created
	 * afterwards, while feedAndDrain checks it for each output buffer.
	 */
	public void setSurface(Surface surface) {
		this.surface = surface;
	}

	/** Where decoded frames go as YUV bytes while no surface is set. */
	public void setVideoFrameCallback(VideoFrameCallback callback) {
		this.callback = callback;
	}

	/**
	 * Frames that arrive after shutdown are dropped. The size is tracked per user, and a change
	 * discards that user's frames still queued at the old size.
	 */
	public void enqueue(VideoData data) {
		if (running.get()) {
			synchronized (pending) {
				int newWidth = data.getWidth();
				int newHeight = data.getHeight();
				// Iterates backwards so that removals do not shift indexes not yet visited; for
				// example, two queued 320x240 frames are both removed when a 640x480 frame arrives
				// for the same user.
				for (int i = pending.size() - 1; i >= 0; i--) {
					VideoData old = pending.get(i);
					if (old.userId == data.userId && (old.getWidth() != newWidth || old.getHeight() != newHeight)) {
						pending.remove(i);
					}
				}
				pending.add(data);
				pending.notifyAll();
			}
		}
	}

	public VideoDecoder(){
		super("ViDecoder");
        // 0 matches neither YUV constant that feedAndDrain tests.
        colorFormat = 0;
		running.set(true);
		// Starts the decoder thread right away, so frames can be queued as soon as the object
		// exists.
		start();
	}

	@Override
	public void run() {
		while (running.get()) {
			VideoData data = null;
			synchronized (pending) {
				int size = pending.size();
				// Logs only when the backlog exceeds two frames.
				if (size > 2) {
					GenseeLog.info("ViDecoder", "datassize = " + size);
				}
				if (size > 0) {
					 data = pending.remove(0);
					 pending.notifyAll();
				} else {
					if (running.get()) {
						try {
							// Releases the monitor until enqueue or shutdown notifies.
							pending.wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					} else {
						break;
					}
				}
			}
			if(data != null){
				decodeFrame(data);
			}
		}

		// Runs on the decoder thread after the loop ends, so no decode can be in progress on these
		// codecs.
		for (Map.Entry<Long, CodecWrapper> entry : codecs.entrySet()) {
			CodecWrapper vc = entry.getValue();
			if (vc != null) {
				vc.release();
			}
		}

		codecs.clear();
	}

	private int decodeFrame(VideoData vData){
		CodecWrapper vc = codecs.get(vData.userId);
		if (vc == null) {
			vc = new CodecWrapper();
			codecs.put(vData.userId, vc);
		}
		// The decode result is ignored and 0 is always returned.
		vc.decode(vData);
		return 0;
	}
}
