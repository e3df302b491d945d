/*
 * Replacement servers: the data set of each service, one JSON file per service in the data folder,
 * read again when the file changes. Event times are relative to the day and moment the server
 * started, so every run has finished, live and coming matches.
 */
package servidor;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.Map;

public final class Dados {

    private final Path pasta;
    private final Map<String, JsonObject> arquivos = new HashMap<>();
    private final Map<String, Long> versoes = new HashMap<>();
    /** The moment the server started, in seconds, and the start of that day. */
    public final long inicio = System.currentTimeMillis() / 1000;
    public final long hoje = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();

    public Dados(Path pasta) {
        this.pasta = pasta;
    }

    public synchronized JsonObject arquivo(String nome) {
        Path p = pasta.resolve(nome + ".json");
        try {
            long versao = Files.getLastModifiedTime(p).toMillis();
            if (!Long.valueOf(versao).equals(versoes.get(nome))) {
                arquivos.put(nome, JsonParser.parseString(Files.readString(p, StandardCharsets.UTF_8)).getAsJsonObject());
                versoes.put(nome, versao);
            }
        } catch (Exception e) {
            throw new IllegalStateException("dados " + p + ": " + e, e);
        }
        return arquivos.get(nome);
    }

    /**
     * The start of an event: "dia" days from today at "hora", or "minutos" from the server's start,
     * kept inside today (just after midnight the earlier ones keep their order in the first minutes).
     */
    public long momento(JsonObject o) {
        if (o.has("minutos")) {
            long minutos = o.get("minutos").getAsLong();
            return Math.max(hoje + Math.max(0, minutos + 240) * 5, Math.min(hoje + 86400 - 60, inicio + minutos * 60));
        }
        return hoje + o.get("dia").getAsLong() * 86400 + LocalTime.parse(o.get("hora").getAsString()).toSecondOfDay();
    }
}
