// Stand-in for the bank's app server and the app's backend, which cannot be reached here:
// serves getKey, submitAuthentication, getBeneficio, index.php?nis= and the files under its data folder.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ReplacementServer {
    private static final String JSON = "application/json; charset=UTF-8";
    private final File dataDir;
    private final int port;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> sessionKeys = new ConcurrentHashMap<>();
    private final Map<String, String> sessionNis = new ConcurrentHashMap<>();
    private ServerSocket serverSocket;

    public ReplacementServer(File dataDir, int port) {
        this.dataDir = dataDir;
        this.port = port;
    }

    public ReplacementServer start() throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(() -> {
            while (!serverSocket.isClosed()) {
                try {
                    Socket socket = serverSocket.accept();
                    Thread worker = new Thread(() -> handle(socket));
                    worker.setDaemon(true);
                    worker.start();
                } catch (IOException e) {
                    return;
                }
            }
        });
        acceptor.setDaemon(true);
        acceptor.start();
        return this;
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    public void stop() throws IOException {
        serverSocket.close();
    }

    private void handle(Socket socket) {
        try (Socket s = socket) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            String[] requestLine = String.valueOf(in.readLine()).split(" ");
            String cookie = "";
            for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                if (line.toLowerCase().startsWith("cookie:")) {
                    cookie = line.substring(7).trim();
                }
            }
            OutputStream out = s.getOutputStream();
            if (requestLine.length < 2) {
                send(out, 400, "text/plain", "Bad Request".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String target = requestLine[1];
            int q = target.indexOf('?');
            String path = q < 0 ? target : target.substring(0, q);
            Map<String, String> params = parseQuery(q < 0 ? "" : target.substring(q + 1));
            if (path.endsWith("/invoke")) {
                bank(out, params, cookie);
            } else if (path.endsWith("/index.php")) {
                String payments = readData("payments", params.get("nis"));
                send(out, 200, JSON, (payments == null ? "[]" : payments).getBytes(StandardCharsets.UTF_8));
            } else {
                file(out, path);
            }
        } catch (Exception ignored) {
        }
    }

    private void bank(OutputStream out, Map<String, String> params, String cookie) throws Exception {
        Matcher m = Pattern.compile("JSESSIONID=([^;\\s]+)").matcher(cookie);
        String session = m.find() ? m.group(1) : "";
        String procedure = String.valueOf(params.get("procedure"));
        if (procedure.equals("getKey")) {
            String key = hex(bytes(32));
            String id = hex(bytes(16)).toUpperCase();
            sessionKeys.put(id, key);
            byte[] body = ("/*-secure-{\"dados\":\"" + key + "\"}*/").getBytes(StandardCharsets.UTF_8);
            send(out, 200, JSON, body, "Set-Cookie: JSESSIONID=" + id + "; Path=/\r\n");
        } else if (procedure.equals("submitAuthentication")) {
            Map<String, String> fields = new HashMap<>();
            Matcher f = Pattern.compile("\"(\\w+)\"\\s*:\\s*\"([^\"]*)\"").matcher(String.valueOf(params.get("parameters")));
            while (f.find()) {
                fields.put(f.group(1), f.group(2));
            }
            String key = sessionKeys.get(session);
            String nis = String.valueOf(fields.get("nis"));
            if (key != null && key.equals(fields.get("key")) && cipher(key, nis).equals(fields.get("message"))) {
                sessionNis.put(session, nis);
                send(out, 200, JSON, "/*-secure-{\"statusCode\":\"200\"}*/".getBytes(StandardCharsets.UTF_8));
            } else {
                send(out, 401, JSON, "/*-secure-{\"statusCode\":\"401\"}*/".getBytes(StandardCharsets.UTF_8));
            }
        } else if (procedure.equals("getBeneficio")) {
            String nis = sessionNis.get(session);
            String dados = nis == null ? null : readData("bank", nis);
            String body;
            if (nis == null) {
                body = "{\"error\":{\"mensagem\":\"Sessão inválida. Faça a consulta novamente.\"}}";
            } else if (dados == null) {
                body = "{\"error\":{\"mensagem\":\"Não foram encontradas parcelas para este NIS.\"}}";
            } else {
                body = "{\"statusCode\":\"200\",\"dados\":" + dados + "}";
            }
            send(out, 200, JSON, ("/*-secure-" + body + "*/").getBytes(StandardCharsets.UTF_8));
        } else {
            send(out, 404, JSON, "/*-secure-{\"error\":{\"mensagem\":\"Procedimento desconhecido.\"}}*/".getBytes(StandardCharsets.UTF_8));
        }
    }

    private void file(OutputStream out, String path) throws IOException {
        String decoded = decode(path);
        File root = dataDir.getCanonicalFile();
        File f = new File(root, decoded).getCanonicalFile();
        if (!f.getPath().startsWith(root.getPath() + File.separator) || !f.isFile()) {
            send(out, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = f.getName().toLowerCase();
        String type = name.endsWith(".json") ? JSON : name.endsWith(".png") ? "image/png"
                : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
        send(out, 200, type, Files.readAllBytes(f.toPath()));
    }

    private String readData(String folder, String nis) throws IOException {
        if (nis == null || !nis.matches("\\d+")) {
            return null;
        }
        File f = new File(new File(dataDir, folder), nis + ".json");
        return f.isFile() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).trim() : null;
    }

    static String cipher(String key, String nis) throws Exception {
        String aesHex = key.substring(0, 8) + key.substring(24, 40) + key.substring(56, 64);
        byte[] aesKey = new byte[16];
        for (int i = 0; i < 16; i++) {
            aesKey[i] = (byte) Integer.parseInt(aesHex.substring(2 * i, 2 * i + 2), 16);
        }
        byte[] block = (nis + "_nis_").getBytes(StandardCharsets.UTF_8);
        if (block.length != 16) {
            return "";
        }
        for (int i = 0; i < 16; i++) {
            block[i] ^= aesKey[i];
        }
        Cipher aes = Cipher.getInstance("AES/ECB/NoPadding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"));
        return hex(aes.doFinal(block));
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new HashMap<>();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            params.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return params;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B").replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private byte[] bytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 255));
        }
        return sb.toString();
    }

    private static void send(OutputStream out, int status, String type, byte[] body, String... headers) throws IOException {
        String reason = status == 200 ? "OK" : status == 401 ? "Unauthorized" : status == 404 ? "Not Found" : "Bad Request";
        String head = "HTTP/1.0 " + status + " " + reason + "\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
                + "\r\n" + String.join("", headers) + "Connection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File dir = new File(args.length > 1 ? args[1] : "stubs/standin/data");
        ReplacementServer server = new ReplacementServer(dir, port).start();
        System.out.println("http://127.0.0.1:" + server.getPort());
        Thread.currentThread().join();
    }
}
