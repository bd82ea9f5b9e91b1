// Stand-in for the app's store server (game_store and static_store), which can't be had here.
// Serves the files of a data folder on 127.0.0.1: a GET answers with the file at its path; the POST to
// /static_store/service/more_app_by_id with the file named for the posted app_id, "{server}" in it
// standing for this server's own address; anything else is a 404.
// Run: java stubs/store/StoreServer.java PORT DATA_FOLDER
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class StoreServer {
    public static void main(String[] args) throws Exception {
        Path data = Path.of(args[1]).toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        String address = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            boolean moreApps = exchange.getRequestMethod().equals("POST")
                    && path.equals("/static_store/service/more_app_by_id");
            if (moreApps) {
                String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                for (String field : form.split("&"))
                    if (field.startsWith("app_id="))
                        path += "/" + URLDecoder.decode(field.substring(7), StandardCharsets.UTF_8);
            }
            Path file = data.resolve(path.substring(1)).normalize();
            byte[] body = "not found".getBytes(StandardCharsets.UTF_8);
            int code = 404;
            if ((moreApps || exchange.getRequestMethod().equals("GET")) && file.startsWith(data) && Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
                if (moreApps)
                    body = new String(body, StandardCharsets.UTF_8).replace("{server}", address).getBytes(StandardCharsets.UTF_8);
                code = 200;
            }
            exchange.sendResponseHeaders(code, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.out.println("store server on " + address);
    }
}
