/* Stand-in for the Gensee diagnosis service (not to be had): takes the live SDK's diagnosis reports. */
package stub.server;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * A report is a form post: its description (desc) and its zip of log files (log, base64). It is
 * taken ("<result>ok</result>") when described and when its zip, at most LIMIT bytes, holds a
 * non-empty .log file; else refused (400, "<result>fail</result>").
 */
class DiagnoseApi {
    static final int LIMIT = 4 * 1024 * 1024;

    static void register(SchoolServer server) {
        server.route("/gensee/diagnose", ex -> {
            Map<String, String> p = SchoolServer.params(ex);
            byte[] zip = Base64.getDecoder().decode(p.getOrDefault("log", ""));
            boolean ok = p.get("desc") != null && zip.length <= LIMIT && holdsLog(zip);
            SchoolServer.send(ex, ok ? 200 : 400, "text/xml;charset=utf-8",
                    ("<result>" + (ok ? "ok" : "fail") + "</result>").getBytes(StandardCharsets.UTF_8));
        });
    }

    private static boolean holdsLog(byte[] zip) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                if (entry.getName().endsWith(".log") && in.read() >= 0) {
                    return true;
                }
            }
        }
        return false;
    }
}
