// Stand-in for RxHttp's request: a form POST to the base URL plus a path.
package l.f.i;

import com.rxjava.rxlife.f_2;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class r {
    public static String baseUrl;
    final String path;
    final StringBuilder form = new StringBuilder();

    r(String path) {
        this.path = path;
    }

    public <T> f_2<T> b(Class<T> type) {
        return new f_2<>(this, type);
    }

    public String execute() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        if (connection.getResponseCode() != 200) {
            throw new IOException("HTTP " + connection.getResponseCode());
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
