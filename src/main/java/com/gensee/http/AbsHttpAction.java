/*
 * Runs HTTP requests on a new thread for each call and reports results through callbacks that
 * carry negative error codes. getStream opens a GET connection and hands the unread InputStream to
 * the listener, which then owns it. postRequest checks the session, sends form-encoded parameters
 * as UTF-8, reads the whole response into one string and passes it to onResult. Codes used here
 * are -100 for an unknown host, -101 for a timeout, -102 for other failures or an empty URL, -103
 * for a file not found and -104 for an unavailable session.
 */
package com.gensee.http;

import com.gensee.utils.GenseeLog;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;

public class AbsHttpAction {

    protected HttpSession session;

    public AbsHttpAction(HttpSession session) {
        this.session = session;
    }

    public static void getStream(final String url,
                                 final HttpSession.StreamCallback listener) {
        // Reports an empty URL at once on the caller's thread. With no listener, an empty URL
        // still starts the thread, and its failure there goes unreported.
        if ((url == null || "".equals(url)) && listener != null) {
            listener.onError(-102, "");
            return;
        }

        new Thread(new Runnable() {

            @Override
            public void run() {
                // Stays null on every failure path, and that null is what selects onError below.
                InputStream inputStream = null;
                int errCode = -100;
                try {
                    GenseeLog.info("AbsHttpAction",
                            "getStream addr = " + url);

                    // openConnection does not contact the server; getInputStream connects and
                    // sends the GET.
                    HttpURLConnection httpCon = (HttpURLConnection) new URL(url).openConnection();
                    inputStream = httpCon.getInputStream();
                    errCode = -102;
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    errCode = -102;
                } catch (UnknownHostException e) {
                    errCode = -100;
                } catch (IOException e) {
                    e.printStackTrace();
                    errCode =-102;
                } catch (Exception e) {
                    e.printStackTrace();
                    errCode = -102;
                }
                if (listener != null) {
                    if (inputStream == null) {
                        listener.onError(errCode, "");
                    } else {
                        listener.onStream(inputStream);
                    }
                }
            }
        }).start();
    }

    protected void postRequest(final String url,
                               final String param,
                               final HttpSession.RequestCallback listener) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Checked on the worker thread. The listener is used without a null check
                // throughout, so callers must pass one.
                if (!session.isAvailable()) {
                    listener.onError(-104, "");
                    return;
                }
                HttpURLConnection httpCon = null;
                InputStreamReader inputStreamReader = null;
                // Set only after the whole body has been read, so onResult in finally runs only on
                // success, and each run ends in exactly one onError or onResult.
                String result = null;
                try {
                    GenseeLog.info("doPostRequest", "strUrl " + url
                            + " param = " + param);
                    URL postUrl = new URL(url);
                    httpCon = (HttpURLConnection) postUrl.openConnection();
                    httpCon.setDoInput(true);
                    httpCon.setDoOutput(true);
                    httpCon.setRequestMethod("POST");
                    httpCon.setRequestProperty("Content-Type",
                            "application/x-www-form-urlencoded");
                    httpCon.setRequestProperty("Charset", "utf-8");
                    DataOutputStream dos = new DataOutputStream(
                            httpCon.getOutputStream());
                    // A null param throws here and is reported as -102.
                    dos.write(param.getBytes("utf-8"));

                    dos.flush();
                    dos.close();
                    // The response is decoded with the platform's default charset, while the
                    // request body is UTF-8.
                    inputStreamReader = new InputStreamReader(
                            httpCon.getInputStream());
                    BufferedReader br = new BufferedReader(inputStreamReader);
                    String tmp = null;
                    StringBuffer sb = new StringBuffer();
                    // readLine strips line terminators, so a body of "a\nb" becomes "ab".
                    while ((tmp = br.readLine()) != null) {
                        sb.append(tmp);
                    }
                    result = sb.toString();
                    GenseeLog.info("doPostRequest", "strUrl " + url
                            + " param " + param + " result " + result);
                } catch (UnknownHostException e) {
                    listener.onError(-100, "");
                    GenseeLog.logException("AbsHttpAction", e);
                } catch (FileNotFoundException e) {
                    listener.onError(-103, "");
                } catch (SocketTimeoutException e) {
                    listener.onError(-101, "");
                    GenseeLog.logException("AbsHttpAction", e);
                } catch (Exception e) {
                    listener.onError(-102, "");
                    GenseeLog.logException("AbsHttpAction", e);
                } finally {
                    // Runs on every path, after any onError, and disconnects before the reader is
                    // closed.
                    if (httpCon != null) {
                        httpCon.disconnect();
                    }
                    if (inputStreamReader != null) {
                        try {
                            inputStreamReader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (result != null) {
                        listener.onResult(result);
                    }
                }
            }
        }).start();
    }
}
