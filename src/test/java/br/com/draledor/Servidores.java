package br.com.draledor;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.function.Consumer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.stream.Stream;

/**
 * Starts the replacement servers (stubs/servidor) once per JVM in a child process, on the port the
 * JVM's proxy settings name, serving a copy of the data set (-Dservidor.dados, else stubs/dados)
 * that tests may change. Its log is target/servidor/servidor.log.
 */
public final class Servidores {

    public static final Path PASTA = Paths.get("target/servidor");
    public static final Path DADOS = PASTA.resolve("dados");
    private static boolean iniciado;

    private Servidores() {
    }

    public static synchronized void inicia() throws Exception {
        if (iniciado) {
            return;
        }
        int porta = Integer.getInteger("http.proxyPort");
        Files.createDirectories(DADOS);
        restaura();
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        Process processo = new ProcessBuilder(List.of(java, "-Djava.awt.headless=true", "-cp", System.getProperty("java.class.path"),
                "servidor.Servidor", String.valueOf(porta), DADOS.toString(), PASTA.resolve("ca").toString()))
                .redirectErrorStream(true).redirectOutput(PASTA.resolve("servidor.log").toFile()).start();
        Runtime.getRuntime().addShutdownHook(new Thread(processo::destroy));
        while (!escutando(porta)) {
            if (!processo.isAlive()) {
                throw new IllegalStateException("o servidor parou: veja target/servidor/servidor.log");
            }
            Thread.sleep(50);
        }
        iniciado = true;
    }

    private static boolean escutando(int porta) {
        try (Socket s = new Socket(Proxy.NO_PROXY)) {
            s.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), porta), 200);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Serves the data set as it was at the start again. */
    public static void restaura() throws IOException {
        try (Stream<Path> arquivos = Files.list(Paths.get(System.getProperty("servidor.dados", "stubs/dados")))) {
            for (Path p : (Iterable<Path>) arquivos::iterator) {
                Files.copy(p, DADOS.resolve(p.getFileName()), StandardCopyOption.REPLACE_EXISTING);
                marca(DADOS.resolve(p.getFileName()));
            }
        }
    }

    /** Changes the served data (the server reads a file again when it changes). */
    public static void troca(String arquivo, String de, String para) throws IOException {
        Path p = DADOS.resolve(arquivo + ".json");
        Files.writeString(p, Files.readString(p).replace(de, para));
        marca(p);
    }

    /** Changes the served data through its JSON (e.g. a goal added to a match in progress). */
    public static void altera(String arquivo, Consumer<JsonObject> mudanca) throws IOException {
        Path p = DADOS.resolve(arquivo + ".json");
        JsonObject json = JsonParser.parseString(Files.readString(p)).getAsJsonObject();
        mudanca.accept(json);
        Files.writeString(p, json.toString());
        marca(p);
    }

    private static long versao = System.currentTimeMillis();

    private static void marca(Path p) {
        versao += 1000;
        p.toFile().setLastModified(versao);
    }

    public static String logDesde(int inicio) {
        try {
            return log().substring(inicio);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What the server logged: every request, and what it recorded. */
    public static String log() throws IOException {
        return Files.readString(PASTA.resolve("servidor.log"));
    }
}
