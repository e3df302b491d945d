/*
 * Replacement servers for the remote APIs the app calls (sofascore, the app's backend and websockets,
 * Cartola, 365scores, UOL). One local port is the JVM's HTTP proxy, CONNECT tunnel and SOCKS proxy;
 * TLS is terminated with a certificate minted per host from a local CA made at first start. Each
 * request is routed by (scheme, host, raw path) to the handler of its service, which computes the
 * answer from the data set in the data folder.
 *
 * usage: java -cp ... servidor.Servidor PORT DATA_FOLDER [CA_FOLDER]
 */
package servidor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.ExtendedSSLSession;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SNIHostName;
import javax.net.ssl.SNIServerName;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509ExtendedKeyManager;

import okhttp3.tls.HeldCertificate;

public final class Servidor {

    private static HeldCertificate ca;
    private static final Map<String, HeldCertificate> folhas = new ConcurrentHashMap<>();
    private static final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r);
        t.setDaemon(true);
        return t;
    });
    private static Rotas rotas;

    public static void main(String[] args) throws Exception {
        int porta = Integer.parseInt(args[0]);
        Path dados = Paths.get(args[1]);
        carregaCa(args.length > 2 ? Paths.get(args[2]) : dados.resolve("ca"));
        rotas = new Rotas(new Dados(dados));
        ServerSocket ss = new ServerSocket();
        ss.setReuseAddress(true);
        ss.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), porta), 100);
        log("pronto na porta " + porta + ", dados em " + dados.toAbsolutePath());
        while (true) {
            Socket s = ss.accept();
            pool.execute(() -> {
                try (s) {
                    atende(s);
                } catch (Exception e) {
                    log("conexão: " + e);
                }
            });
        }
    }

    /** The CA is kept across starts, so a trust store made once stays valid. */
    private static void carregaCa(Path dir) throws Exception {
        Files.createDirectories(dir);
        Path arquivo = dir.resolve("ca.p12");
        char[] senha = "changeit".toCharArray();
        KeyStore guardado = KeyStore.getInstance("PKCS12");
        if (Files.exists(arquivo)) {
            try (InputStream i = Files.newInputStream(arquivo)) {
                guardado.load(i, senha);
            }
            X509Certificate certificado = (X509Certificate) guardado.getCertificate("ca");
            ca = new HeldCertificate(new KeyPair(certificado.getPublicKey(), (PrivateKey) guardado.getKey("ca", senha)), certificado);
        } else {
            ca = new HeldCertificate.Builder().certificateAuthority(0).commonName("Servidores locais do app")
                    .duration(3650, TimeUnit.DAYS).build();
            guardado.load(null, null);
            guardado.setKeyEntry("ca", ca.keyPair().getPrivate(), senha, new X509Certificate[]{ca.certificate()});
            try (OutputStream o = Files.newOutputStream(arquivo)) {
                guardado.store(o, senha);
            }
        }
        KeyStore ts = KeyStore.getInstance("PKCS12");
        ts.load(null, null);
        ts.setCertificateEntry("servidores-locais", ca.certificate());
        Path tmp = dir.resolve("truststore.p12.tmp");
        try (OutputStream o = Files.newOutputStream(tmp)) {
            ts.store(o, "changeit".toCharArray());
        }
        Files.move(tmp, dir.resolve("truststore.p12"), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
    }

    private static HeldCertificate folha(String host) {
        return folhas.computeIfAbsent(host.toLowerCase(Locale.ROOT), h -> new HeldCertificate.Builder()
                .commonName(h).addSubjectAlternativeName(h).duration(365, TimeUnit.DAYS).signedBy(ca).build());
    }

    private static void atende(Socket s) throws Exception {
        s.setSoTimeout(120000);
        PushbackInputStream in = new PushbackInputStream(s.getInputStream(), 8192);
        OutputStream out = s.getOutputStream();
        int b = in.read();
        if (b < 0) {
            return;
        }
        if (b == 0x05) { // SOCKS5: the client sends the name unresolved
            // The offered authentication methods are read and ignored, and the reply always
            // selects method 0 (no authentication), whereas in SOCKS5 the server picks one of the
            // methods the client offered, or answers 0xFF if none fits.
            in.readNBytes(in.read());
            out.write(new byte[]{5, 0});
            out.flush();
            // The command byte req[1] is never examined, so BIND and UDP ASSOCIATE requests are
            // treated as CONNECT, unlike SOCKS5, where the server handles or refuses each command.
            byte[] req = in.readNBytes(4);
            String host;
            if (req[3] == 3) {
                host = new String(in.readNBytes(in.read()), StandardCharsets.ISO_8859_1);
            } else {
                host = InetAddress.getByAddress(in.readNBytes(req[3] == 1 ? 4 : 16)).getHostAddress();
            }
            in.readNBytes(2);
            out.write(new byte[]{5, 0, 0, 1, 0, 0, 0, 0, 0, 0});
            out.flush();
            tunel(s, in, host);
        } else if (b == 0x04) { // SOCKS4a
            // Command, port and IPv4 address are skipped, and a user id and then a host name are
            // always read, as in SOCKS4a. No SOCKS4 reply (a zero byte, code 90 and six address
            // bytes) is sent before tunnelling, whereas a SOCKS4 server answers before relaying
            // any data.
            in.readNBytes(7);
            linhaC(in);
            tunel(s, in, linhaC(in));
        } else {
            in.unread(b);
            String linha = espiaLinha(in);
            if (linha.startsWith("CONNECT ")) {
                String hp = linha.split(" ")[1];
                while (!leLinha(in).isEmpty()) {
                    // cabeçalhos do CONNECT
                }
                // Connection established is answered without connecting to the requested host; the
                // port is dropped and only the host is kept.
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                tunel(s, in, hp.substring(0, hp.lastIndexOf(':')));
            } else {
                http(in, out, "http", null);
            }
        }
    }

    private static void tunel(Socket s, PushbackInputStream in, String host) throws Exception {
        int b = in.read();
        if (b < 0) {
            return;
        }
        in.unread(b);
        if (b != 0x16) {
            http(in, s.getOutputStream(), "http", host);
            return;
        }
        byte[] lidos = new byte[in.available()];
        int n = in.read(lidos);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(new KeyManager[]{new ChavePorNome(host)}, null, null);
        SSLSocket ssl = (SSLSocket) ctx.getSocketFactory().createSocket(s, new ByteArrayInputStream(lidos, 0, Math.max(n, 0)), true);
        ssl.setUseClientMode(false);
        ssl.startHandshake();
        String sni = ChavePorNome.sni(ssl.getSession());
        http(new PushbackInputStream(ssl.getInputStream(), 8192), ssl.getOutputStream(), "https", sni != null ? sni : host);
    }

    /** Mints the certificate of the host the client asked for (SNI, else the tunnel's host). */
    private static final class ChavePorNome extends X509ExtendedKeyManager {
        private final String host;

        ChavePorNome(String host) {
            this.host = host;
        }

        static String sni(SSLSession s) {
            if (s instanceof ExtendedSSLSession) {
                for (SNIServerName n : ((ExtendedSSLSession) s).getRequestedServerNames()) {
                    if (n instanceof SNIHostName) {
                        return ((SNIHostName) n).getAsciiName();
                    }
                }
            }
            return null;
        }

        private String escolhe(String tipo, SSLSession hs) {
            if (!"EC".equalsIgnoreCase(tipo)) {
                return null;
            }
            String h = hs == null ? null : sni(hs);
            return h != null ? h : host;
        }

        @Override
        public String chooseServerAlias(String tipo, Principal[] i, Socket s) {
            return escolhe(tipo, ((SSLSocket) s).getHandshakeSession());
        }

        @Override
        public String chooseEngineServerAlias(String tipo, Principal[] i, SSLEngine e) {
            return escolhe(tipo, e.getHandshakeSession());
        }

        @Override
        public X509Certificate[] getCertificateChain(String alias) {
            return new X509Certificate[]{folha(alias).certificate(), ca.certificate()};
        }

        @Override
        public PrivateKey getPrivateKey(String alias) {
            return folha(alias).keyPair().getPrivate();
        }

        @Override
        public String[] getServerAliases(String k, Principal[] i) {
            return null;
        }

        @Override
        public String[] getClientAliases(String k, Principal[] i) {
            return null;
        }

        @Override
        public String chooseClientAlias(String[] k, Principal[] i, Socket s) {
            return null;
        }
    }

    /** A request as its service sees it: the original scheme, host and raw path (query included). */
    public record Pedido(String esquema, String host, String metodo, String caminho, Map<String, String> cabecalhos, byte[] corpo) {
        public String texto() {
            return new String(corpo, StandardCharsets.UTF_8);
        }
    }

    public record Resposta(int status, String tipo, byte[] corpo) {
        public static Resposta json(Object json) {
            return new Resposta(200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
        }

        public static Resposta texto(String texto) {
            return new Resposta(200, "text/plain; charset=utf-8", texto.getBytes(StandardCharsets.UTF_8));
        }

        public static Resposta naoAchou() {
            return new Resposta(404, "text/plain", new byte[0]);
        }
    }

    private static void http(PushbackInputStream in, OutputStream out, String esquema, String hostTunel) throws IOException {
        while (true) {
            String linha = leLinha(in);
            if (linha == null || linha.isEmpty()) {
                return;
            }
            String[] partes = linha.split(" ", 3);
            Map<String, String> cabecalhos = new LinkedHashMap<>();
            for (String h; !(h = leLinha(in)).isEmpty(); ) {
                int c = h.indexOf(':');
                cabecalhos.put(h.substring(0, c).trim().toLowerCase(Locale.ROOT), h.substring(c + 1).trim());
            }
            byte[] corpo = leCorpo(in, cabecalhos);
            String host = hostTunel;
            String caminho = partes[1];
            if (caminho.startsWith("http://") || caminho.startsWith("https://")) { // pedido a um proxy
                int inicio = caminho.indexOf("//") + 2;
                int p = caminho.indexOf('/', inicio);
                host = p < 0 ? caminho.substring(inicio) : caminho.substring(inicio, p);
                caminho = p < 0 ? "/" : caminho.substring(p);
            } else if (host == null) {
                host = cabecalhos.get("host");
            }
            if (host != null) {
                host = host.replaceAll(":\\d+$", "");
            }
            Pedido pedido = new Pedido(esquema, host, partes[0], caminho, cabecalhos, corpo);
            if ("websocket".equalsIgnoreCase(cabecalhos.get("upgrade"))) {
                websocket(pedido, in, out);
                return;
            }
            Resposta r;
            try {
                r = rotas.atende(pedido);
            } catch (Exception e) {
                log("erro em " + esquema + "://" + host + caminho + ": " + e);
                r = new Resposta(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
            out.write(("HTTP/1.1 " + r.status() + " X\r\nContent-Type: " + r.tipo() + "\r\nContent-Length: " + r.corpo().length
                    + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.write(r.corpo());
            out.flush();
            log(esquema + "://" + host + " " + partes[0] + " " + caminho + " -> " + r.status());
            // The connection is kept for another request unless Connection: close was sent. The
            // HTTP version is never read, although HTTP/1.0 connections close by default unless
            // keep-alive is asked for.
            if ("close".equalsIgnoreCase(cabecalhos.get("connection"))) {
                return;
            }
        }
    }

    /** One websocket connection: text frames in, text frames out through the service's room. */
    public static final class Conexao {
        private final OutputStream out;

        Conexao(OutputStream out) {
            this.out = out;
        }

        public synchronized void envia(String texto) {
            try {
                byte[] dados = texto.getBytes(StandardCharsets.UTF_8);
                out.write(0x81);
                // Each message goes out as one unmasked, unfragmented text frame. Only the 7-bit
                // and 16-bit length forms are written, whereas WebSocket uses the 64-bit form for
                // payloads of 65536 bytes or more.
                if (dados.length < 126) {
                    out.write(dados.length);
                } else {
                    out.write(126);
                    out.write(dados.length >> 8);
                    out.write(dados.length & 0xff);
                }
                out.write(dados);
                out.flush();
            } catch (IOException e) {
                log("websocket: " + e);
            }
        }
    }

    private static void websocket(Pedido pedido, InputStream in, OutputStream out) throws IOException {
        String aceite;
        try {
            aceite = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(
                    (pedido.cabecalhos().get("sec-websocket-key") + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1)));
        } catch (Exception e) {
            throw new IOException(e);
        }
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: " + aceite
                + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
        log(pedido.esquema().replace("http", "ws") + "://" + pedido.host() + pedido.caminho() + " aberto");
        Conexao conexao = new Conexao(out);
        rotas.abriu(pedido, conexao);
        try {
            while (true) {
                int b0 = in.read();
                if (b0 < 0) {
                    return;
                }
                int b1 = in.read();
                long tamanho = b1 & 0x7f;
                if (tamanho == 126) {
                    tamanho = (in.read() << 8) | in.read();
                } else if (tamanho == 127) {
                    tamanho = 0;
                    for (int i = 0; i < 8; i++) {
                        tamanho = (tamanho << 8) | in.read();
                    }
                }
                // Unmasked client frames are accepted as they are, whereas a WebSocket server is
                // expected to close the connection on them.
                byte[] mascara = (b1 & 0x80) != 0 ? in.readNBytes(4) : new byte[4];
                byte[] dados = in.readNBytes((int) tamanho);
                for (int i = 0; i < dados.length; i++) {
                    dados[i] ^= mascara[i % 4];
                }
                // Only close (8) and text (1) frames are acted on. Pings get no pong, binary and
                // continuation frames are dropped, and FIN is not checked, so a fragmented text
                // message reaches the handler as its first fragment alone. WebSocket requires a
                // pong for each ping.
                int opcode = b0 & 0x0f;
                if (opcode == 8) {
                    out.write(new byte[]{(byte) 0x88, 0});
                    out.flush();
                    return;
                }
                if (opcode == 1) {
                    rotas.recebeu(pedido, conexao, new String(dados, StandardCharsets.UTF_8));
                }
            }
        } finally {
            rotas.fechou(pedido, conexao);
        }
    }

    private static byte[] leCorpo(PushbackInputStream in, Map<String, String> h) throws IOException {
        if (h.containsKey("content-length")) {
            return in.readNBytes(Integer.parseInt(h.get("content-length")));
        }
        if ("chunked".equalsIgnoreCase(h.get("transfer-encoding"))) {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            for (int n; (n = Integer.parseInt(leLinha(in).split(";")[0].trim(), 16)) > 0; ) {
                bo.write(in.readNBytes(n));
                leLinha(in);
            }
            while (!leLinha(in).isEmpty()) {
                // trailers
            }
            return bo.toByteArray();
        }
        return new byte[0];
    }

    private static String leLinha(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) {
                return bo.size() == 0 ? null : bo.toString(StandardCharsets.ISO_8859_1);
            }
            if (c != '\r') {
                bo.write(c);
            }
        }
        return bo.toString(StandardCharsets.ISO_8859_1);
    }

    private static String espiaLinha(PushbackInputStream in) throws IOException {
        byte[] buf = new byte[8192];
        int n = 0;
        while (n < buf.length) {
            int c = in.read();
            if (c < 0) {
                break;
            }
            buf[n++] = (byte) c;
            if (c == '\n') {
                break;
            }
        }
        in.unread(buf, 0, n);
        return new String(buf, 0, n, StandardCharsets.ISO_8859_1).trim();
    }

    private static String linhaC(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        for (int c; (c = in.read()) > 0; ) {
            bo.write(c);
        }
        return bo.toString(StandardCharsets.ISO_8859_1);
    }

    public static void log(String s) {
        System.out.println("[servidor] " + s);
        System.out.flush();
    }
}
