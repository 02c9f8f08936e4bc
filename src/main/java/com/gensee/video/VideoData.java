/*
 * Holds one encoded video frame for a user, with its size and decoding metadata, as VideoDecoder
 * queues and decodes it. The constructor leaves rotation and orientation at 0.
 */
package com.gensee.video;

public class VideoData {
	protected long userId;
    
	protected byte[] data;

	/**
	 * Count of bytes from data that are fed to the codec; queueFrame sets it to the full array
	 * length.
	 */
	protected int length;
	
	protected int cmd;
	
	protected int width;
	
	protected int height;
	
	protected int rotation;
	
	protected int orientation;
	/**
	 * Passed on to feedAndDrain along with the bytes.
	 */
	protected int flag;
	
	public VideoData(byte[] data, int width,int height,long userId, int length, int cmd,int flag) {
		this.data 	= data;
		this.userId = userId;
		this.length	= length;
		this.cmd 	= cmd;
		this.width	= width; 
		this.height = height;
		this.flag = flag;
	}
	
	public byte [] getData()
	{
		return data;
	}
	
	public int getWidth()
	{
		return width;
	}
	
	public int getHeight()
	{   
		return height;
	}
	
	public int getRotation()
	{
		return rotation;
	}
	
	public int getOrientation()
	{
		return orientation;
	}

	@Override
	public String toString() {
		return "VideoData [userId=" + userId + ", length=" + length + ", cmd="
				+ cmd + ", width=" + width + ", height=" + height + ", flag="
				+ flag + "]";
	}
}
