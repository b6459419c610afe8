// Stand-in for the YouTube Data API, a server these machines can't reach: a small HTTPS server on
// 127.0.0.1:443 that answers GET /youtube/v3/playlistItems from playlist files. A file is named
// after its playlist id (YOUR_PLAYLIST_ID.txt) and lists the playlist's videos in order, one id a
// line; "<id> private" or "<id> deleted" marks a video that stays in the playlist but whose
// snippet comes without thumbnails. pom.xml's JVM settings resolve www.googleapis.com to this
// machine and trust the key that the build makes for it.
package youtube;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;

public final class PlaylistItemsServer {
    private static HttpsServer server;
    private static File folder;

    /** Serves the playlist files in the given folder; the first call starts the server. */
    public static synchronized void serve(File playlists) throws Exception {
        folder = playlists;
        if (server == null) {
            server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
            server.createContext("/youtube/v3/playlistItems", PlaylistItemsServer::answer);
            server.start();
        }
    }

    private static void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] nameValue = pair.split("=", 2);
            query.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                    nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
        }
        File playlist = new File(folder, query.getOrDefault("playlistId", "") + ".txt");
        int status = 200;
        String body;
        // Any non-empty key passes and part is never read, whereas the real API rejects unknown
        // keys and requires part.
        if (query.getOrDefault("key", "").isEmpty()) {
            status = 403;
            body = error(status, "The request is missing a valid API key.");
        } else if (!playlist.isFile()) {
            status = 404;
            body = error(status, "The playlist identified with the request's playlistId parameter cannot be found.");
        } else {
            List<String> videos = Files.readAllLines(playlist.toPath());
            videos.removeIf(String::isBlank);
            int maxResults = Integer.parseInt(query.getOrDefault("maxResults", "5"));
            StringBuilder items = new StringBuilder();
            // Only the first maxResults lines are sent, with no nextPageToken and pageToken
            // ignored; the real API pages through longer playlists and rejects maxResults above
            // 50.
            for (int i = 0; i < Math.min(maxResults, videos.size()); i++) {
                String[] video = videos.get(i).trim().split("\\s+");
                boolean gone = video.length > 1 && (video[1].equals("private") || video[1].equals("deleted"));
                // Snippets carry no title, description or channel fields, which the real API
                // includes.
                items.append(i == 0 ? "" : ",").append("{\"kind\":\"youtube#playlistItem\",\"snippet\":{\"position\":")
                        .append(i).append(",\"resourceId\":{\"kind\":\"youtube#video\",\"videoId\":\"")
                        .append(video[0]).append("\"}");
                if (!gone) {
                    items.append(",\"thumbnails\":{\"default\":{\"url\":\"https://i.ytimg.com/vi/")
                            .append(video[0]).append("/default.jpg\",\"width\":120,\"height\":90}}");
                }
                items.append("}}");
            }
            body = "{\"kind\":\"youtube#playlistItemListResponse\",\"pageInfo\":{\"totalResults\":" + videos.size()
                    + ",\"resultsPerPage\":" + maxResults + "},\"items\":[" + items + "]}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String error(int code, String message) {
        return "{\"error\":{\"code\":" + code + ",\"message\":\"" + message + "\"}}";
    }
}
