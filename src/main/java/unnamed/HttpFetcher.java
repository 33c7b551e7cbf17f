/*
 * Fetches a text resource with HTTP GET, either directly from the host or through a fixed proxy
 * address that receives the real host in an X-Online-Host header. fetch picks the route once: on
 * its first call it asks two fetchers through ParallelFetcher and records in the static useProxy
 * which one answered. Later calls go straight to fetchFromHost with that choice. fetch is
 * synchronized, so concurrent first calls do not probe twice.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public final class HttpFetcher {

    /**
     * null -> undecided;
     * true -> use proxy;
     * false -> no proxy (direct)
     */
    private static Boolean useProxy = null;

    public static synchronized String fetch(String host, String path) throws IOException {

        String response;

        // Probing happens only while useProxy is still null; once set, the choice stays for the
        // life of the class, even if that route later fails.
        if (useProxy == null) {

            // 第一次启动，尝试哪个可用。使用锁串行化这个过程。

            ParallelFetcher fetcher = new ParallelFetcher(new ResolvedText(host, path),
                    new SecondResolver(host, path));

            String[] pair = fetcher.fetchBoth();

            // The first result wins when both succeed, so the proxy is chosen only when pair[0] is
            // null.
            if (pair[0] != null) { // pair[0] 是第一个得到结果的，也就是直接请求的
                useProxy = Boolean.FALSE;
                response = pair[0];
            } else if (pair[1] != null) {
                useProxy = Boolean.TRUE;
                response = pair[1];
            } else {
                // When both fail, useProxy stays null and the next call probes again.
                throw new IOException("网络连接失败：8899");
            }

        } else {

            boolean usingProxy = useProxy.booleanValue();

            response = fetchFromHost(host, path, usingProxy);
        }

        return response;
    }

    public static String fetchFromHost(String host, String path, boolean usingProxy) throws IOException {

        HttpConnection connection = null;
        InputStream inputStream = null;

        try {
            // Create a new HttpConnection to the specified URL
            if (usingProxy) {
                // In proxy mode the URL names the fixed proxy address with only the path, and the
                // real host goes in X-Online-Host.
                connection = (HttpConnection)Connector.open("http://10.0.0.172" + path);

                connection.setRequestProperty("X-Online-Host", host);
            } else {
                connection = (HttpConnection)Connector.open("http://" + host + path);
            }
            // Set the request method to GET
            connection.setRequestMethod("GET");

            // Open the input stream
            inputStream = connection.openInputStream();

            // Read the response content
            StringBuffer content = new StringBuffer();
            // The body is always decoded as UTF-8, whatever charset the server declares, and read
            // in 512-char chunks until end of stream.
            InputStreamReader reader = new InputStreamReader(inputStream, "UTF-8");
            char buffer[] = new char[512];
            int len;
            while ((len = reader.read(buffer)) != -1) {
                content.append(buffer, 0, len);
            }

            // Display the response content
            System.out.println("content=" + content);

            return content.toString();

        } finally {
            // Runs on success and on exception alike; the stream is closed before the connection.
            CommonUtils.closeQuietly(inputStream);
            CommonUtils.closeQuietly(connection);
        }

    }

}
