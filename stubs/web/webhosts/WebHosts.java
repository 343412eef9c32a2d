// Replacement for the three web hosts that SearchActivity reaches and that can't be had here: the OCR
// service, the search page and the question site. One local HTTP server, reached through the JVM's
// proxy settings (http.proxyHost=127.0.0.1, http.proxyPort), answers each by the request's host, so the
// app's URLs stay as written. OCR hands the uploaded image to Debian's tesseract (chi_sim); the search
// page and the question pages are built from stubs/web/questions.txt (question, tab, answer).
package webhosts;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WebHosts {
    static final String OCR_HOST = "apistore.baidu.com";
    static final String SEARCH_HOST = "www.baidu.com";
    static final String QUESTION_HOST = "www.zybang.com";
    private static HttpServer server;
    private static List<String[]> entries;

    // Starts the server on http.proxyPort unless it already runs (a test sandbox may have started it).
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        entries = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("stubs/web/questions.txt"), StandardCharsets.UTF_8)) {
            entries.add(line.split("\t"));
        }
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("http.proxyPort")), 0);
        } catch (BindException alreadyServing) {
            return;
        }
        server.createContext("/", exchange -> {
            try {
                answer(exchange);
            } catch (Exception e) {
                reply(exchange, 500, e.toString());
            }
        });
        server.start();
    }

    static void answer(HttpExchange exchange) throws Exception {
        String host = exchange.getRequestHeaders().getFirst("Host").split(":")[0];
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        if (host.equals(OCR_HOST)) {
            reply(exchange, 200, "<html><body><textarea id=\"RawJson\" name=\"json_string\" class=\"input-xxlarge\" rows=8 style=\"display:none;\">"
                    + recognise(exchange.getRequestBody().readAllBytes(), exchange.getRequestHeaders().getFirst("Content-Type"))
                    + "</textarea></body></html>");
        } else if (host.equals(SEARCH_HOST) && path.equals("/s")) {
            String question = URLDecoder.decode(query.substring("word=".length()), "UTF-8").replace("site:" + QUESTION_HOST + " ", "");
            int best = -1, bestShared = 0;
            for (int i = 0; i < entries.size(); i++) {
                int shared = (int) entries.get(i)[0].chars().distinct().filter(c -> question.indexOf(c) >= 0).count();
                if (shared > bestShared) {
                    best = i;
                    bestShared = shared;
                }
            }
            // Returns at most one result, the best match, where the real search page lists many
            // results.
            reply(exchange, 200, best < 0 ? "<html><body><div class=\"noresult\">没有找到结果</div></body></html>"
                    : "<html><body><div class=\"resitem\" srcid=\"www_normal\"><a class=\"result_title\" href=\"http://" + SEARCH_HOST
                    + "/link?url=" + best + "&amp;wd=\"><div>" + entries.get(best)[0] + "</div></a></div></body></html>");
        } else if (host.equals(SEARCH_HOST) && path.equals("/link")) {
            String id = query.substring("url=".length(), query.indexOf('&'));
            reply(exchange, 200, "<html><script>window.top.location.href=\"http://" + QUESTION_HOST + "/question/" + id + ".html\";</script></html>");
        } else if (host.equals(QUESTION_HOST) && path.matches("/question/\\d+\\.html")) {
            String[] entry = entries.get(Integer.parseInt(path.replaceAll("\\D", "")));
            reply(exchange, 200, "<html><body>\n<dl class=\"qb-wgt_question card\" id=\"qb-wgt_question\"><dt>" + entry[0]
                    + "</dt> <div class=\"ext-info\">提问者：同学</div></dl>\n"
                    + "<dl class=\"card answer qb-wgt_best\" id=\"qb-wgt_best\"><dt>最佳答案</dt><dd>" + entry[1]
                    + "</dd><div class=\"ext-info\">回答者：老师</div></dl>\n</body></html>");
        } else {
            reply(exchange, 404, "not found");
        }
    }

    // The image part of the multipart upload goes to tesseract; each non-empty line it reads is one word.
    static String recognise(byte[] body, String contentType) throws Exception {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = contentType.substring(contentType.indexOf("boundary=") + "boundary=".length());
        int start = text.indexOf("\r\n\r\n") + 4;
        File image = File.createTempFile("ocr", ".png");
        Files.write(image.toPath(), Arrays.copyOfRange(body, start, text.indexOf("\r\n--" + boundary, start)));
        Process tesseract = new ProcessBuilder("tesseract", image.getPath(), "stdout", "-l", "chi_sim")
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        String lines = new String(tesseract.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        tesseract.waitFor();
        image.delete();
        JSONArray words = new JSONArray();
        for (String line : lines.split("\n")) {
            if (!line.trim().isEmpty()) {
                words.put(new JSONObject().put("word", line.trim()));
            }
        }
        return new JSONObject().put("ret", words).toString();
    }

    static void reply(HttpExchange exchange, int status, String page) throws IOException {
        byte[] bytes = page.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
