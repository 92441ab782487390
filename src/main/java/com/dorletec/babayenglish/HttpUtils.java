package com.dorletec.babayenglish;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GET for the app's server. When the JVM system property {@value #SERVER_PROPERTY} is
 * set (for example to http://127.0.0.1:8080), it replaces the scheme, host and port of every URL;
 * unset, the URLs stand as given.
 */
public class HttpUtils {
    public static final String SERVER_PROPERTY = "babyenglish.server";

    /** Opens a GET connection and fails unless the server answers with a 2xx code. */
    public static HttpURLConnection open(String url) throws IOException {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server != null && !server.isEmpty()) {
            URL given = new URL(url);
            url = server.replaceAll("/+$", "") + given.getFile();
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(15000);
        int code = connection.getResponseCode();
        if (code / 100 != 2) {
            connection.disconnect();
            throw new IOException("HTTP " + code + " for " + url);
        }
        return connection;
    }

    /** Returns the body of a GET as UTF-8 text. */
    public static String getText(String url) throws IOException {
        HttpURLConnection connection = open(url);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
