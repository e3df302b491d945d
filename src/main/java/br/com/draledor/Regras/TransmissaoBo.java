/*
 * Turns JSON from a remote football data service into the app's model objects: narration messages,
 * home and away lineups, goal lists, match and player statistics, and match listings with their TV
 * channel. TransmissaoBo is a singleton with no mutable state, so every method builds fresh
 * objects from its arguments and can be called in any order. Nearly every optional key is checked
 * with FuncoesBo.verificaSeTemChaveJsonObject before it is read; keys read without that check must
 * be present, or a JSONException aborts the whole call. The listing methods build each match with
 * getMontarTransmissao and merge the results into a HashMap keyed by event id. That map removes
 * duplicates across the days' feeds and fixes the result's contents before it is turned into a
 * list.
 */
package br.com.draledor.Regras;

import android.content.Context;

import br.com.draledor.Model.Campeonato;
import br.com.draledor.Model.CampeonatoBo;
import br.com.draledor.Model.Clube;
import br.com.draledor.Model.Configuracao;
import br.com.draledor.Model.DistribuicaoApp;
import br.com.draledor.Model.Estatisticas;
import br.com.draledor.Model.EstatisticasJogador;
import br.com.draledor.Model.Gol;
import br.com.draledor.Model.Jogo;
import br.com.draledor.Model.Mandante;
import br.com.draledor.Model.Mensagem;
import br.com.draledor.Model.ServidoresEnderecos;
import br.com.draledor.Model.Transmissao;
import br.com.draledor.Model.Visitante;
import br.com.draledor.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Holds only the shared instance field, so callers on any thread see the same object and nothing
 * carries over between calls except what they pass in.
 */
public class TransmissaoBo {

    //Inicializa a instancia unica do singleton
    private static TransmissaoBo ourInstance = new TransmissaoBo();

    //Retorna a instancia unica da classe
    public static TransmissaoBo getInstance() {
        // The instance is created eagerly when the class loads, so this getter needs no null check
        // or locking and never returns null.
        return ourInstance;
    }

    //Construtor privado do singleton
    private TransmissaoBo() {
    }

    //Metodo que monta as mensagens da narração a partir dos incidentes do jogo
    public ArrayList<Mensagem> narracao(JSONObject myArrayJSONNarracao, Context context) throws JSONException {

        //Inicializando as variaves
        ArrayList<Mensagem> myListaMensagem = new ArrayList<Mensagem>();

        //Verificando se tem a chave incidents nesse JSON
        if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("incidents", myArrayJSONNarracao.keys())) {

            //Carregando os dados necessarios
            JSONArray myArrayJSONJSONIcidentes = myArrayJSONNarracao.getJSONArray("incidents");
            //Iterando o total de registros desse JSONArray
            for (int i = 0; i < myArrayJSONJSONIcidentes.length(); i++) {

                //Criando o objeto da classe mensagem
                Mensagem myMensagemTexto = new Mensagem();

                // Every field of the incident is optional, and each is stored only when its key
                // exists. Reading an absent key with getString would throw JSONException, and
                // because the exception propagates out of narracao, the caller would get no
                // narration at all rather than a partial list.
                if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("time", myArrayJSONJSONIcidentes.getJSONObject(i).keys())) {
                    myMensagemTexto.setMomento(myArrayJSONJSONIcidentes.getJSONObject(i).getString("time"));
                }
                if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("incidentType", myArrayJSONJSONIcidentes.getJSONObject(i).keys())) {
                    myMensagemTexto.setIncidente(myArrayJSONJSONIcidentes.getJSONObject(i).getString("incidentType"));
                }
                if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("isHome", myArrayJSONJSONIcidentes.getJSONObject(i).keys())) {
                    // Android's getString coerces a JSON boolean to the text "true" or "false", so
                    // origemIncidente holds text; the side label at the end of the message
                    // compares it against "true".
                    myMensagemTexto.setOrigemIncidente(myArrayJSONJSONIcidentes.getJSONObject(i).getString("isHome"));
                }
                if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("player", myArrayJSONJSONIcidentes.getJSONObject(i).keys())) {
                    // When the player key exists, its object must carry a name, otherwise
                    // getString throws; the same name is read again further down for the author
                    // line.
                    myMensagemTexto.setNomeJogador(myArrayJSONJSONIcidentes.getJSONObject(i).getJSONObject("player").getString("name"));
                }
                if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("incidentClass", myArrayJSONJSONIcidentes.getJSONObject(i).keys())) {
                    myMensagemTexto.setDescricaoIncidentes(myArrayJSONJSONIcidentes.getJSONObject(i).getString("incidentClass"));
                }
                if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("text", myArrayJSONJSONIcidentes.getJSONObject(i).keys())) {
                    myMensagemTexto.setText(myArrayJSONJSONIcidentes.getJSONObject(i).getString("text"));
                }
                if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("confirmed", myArrayJSONJSONIcidentes.getJSONObject(i).keys())) {
                    // The confirmation flag read here is later passed into
                    // getTraducaoDescricaoIncidente, where it picks between the two texts for the
                    // penalty and goal review classes.
                    myMensagemTexto.setConfirmado(myArrayJSONJSONIcidentes.getJSONObject(i).getBoolean("confirmed"));
                }

                //Captura o placar no momento do incidente
                String motivo = "";

                // The score line appears only when both scores exist. For example, homeScore 2 and
                // awayScore 1 produce the localized score label followed by ": 2 - 1" and a
                // newline, and one missing side drops the whole line.
                if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("homeScore", myArrayJSONJSONIcidentes.getJSONObject(i).keys())
                        && FuncoesBo.getInstance().verificaSeTemChaveJsonObject("awayScore", myArrayJSONJSONIcidentes.getJSONObject(i).keys())) {
                    motivo = context.getString(R.string.placar)+": " + myArrayJSONJSONIcidentes.getJSONObject(i).getString("homeScore") + " - " + myArrayJSONJSONIcidentes.getJSONObject(i).getString("awayScore") + "\n";
                }

                //Captura os dados da substituição
                String motivoSubstituicao = "";
                if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("playerOut", myArrayJSONJSONIcidentes.getJSONObject(i).keys())
                        && FuncoesBo.getInstance().verificaSeTemChaveJsonObject("playerIn", myArrayJSONJSONIcidentes.getJSONObject(i).keys())) {
                    // A substitution needs both players. Each player object must contain name, and
                    // the result is two lines, first the player leaving and then the player
                    // entering, each prefixed with its localized label.
                    motivoSubstituicao = context.getString(R.string.substituicao_sai)+" " + myArrayJSONJSONIcidentes.getJSONObject(i).getJSONObject("playerOut").getString("name") + "\n" +
                            context.getString(R.string.substituicao_entra)+" " + myArrayJSONJSONIcidentes.getJSONObject(i).getJSONObject("playerIn").getString("name") + "\n";
                }

                // The order of these appends fixes the display order of the message body: score,
                // substitution, translated incident class, free text, length, author, assist, card
                // reason, added time and finally the team side.
                motivo += motivoSubstituicao;

                //Adicionando a descricao traduzida do incidente, se houver
                motivo += myMensagemTexto.getDescricaoIncidentes() != null ?

                        context.getString(R.string.descricao_eventos)+" " + getTraducaoDescricaoIncidente(myMensagemTexto.getDescricaoIncidentes(), myMensagemTexto.getConfirmado()) + "\n" : "";

                //Montando a mensagem com os dados anteriormente obtidos
                motivo += FuncoesBo.getInstance().verificaSeTemChaveJsonObject("text", myArrayJSONJSONIcidentes.getJSONObject(i).keys()) ?
                        myArrayJSONJSONIcidentes.getJSONObject(i).getString("text") + "\n" : "";
                // The length value is copied as text and followed by the localized minutes label,
                // so a length of 3 becomes "3" plus the minutes word on its own line.
                motivo += FuncoesBo.getInstance().verificaSeTemChaveJsonObject("length", myArrayJSONJSONIcidentes.getJSONObject(i).keys()) ?
                        myArrayJSONJSONIcidentes.getJSONObject(i).getString("length") + " "+context.getString(R.string.minutos)+"\n" : "";
                // The author line re-reads the player name from the JSON rather than using the
                // value stored earlier, so it depends on the same name key being present.
                motivo += FuncoesBo.getInstance().verificaSeTemChaveJsonObject("player", myArrayJSONJSONIcidentes.getJSONObject(i).keys()) ?
                        context.getString(R.string.autor)+" " + myArrayJSONJSONIcidentes.getJSONObject(i).getJSONObject("player").getString("name") + "\n" : "";
                // Only the first assist, under the key assist1, is shown; it needs a name inside
                // its object just like the author.
                motivo += FuncoesBo.getInstance().verificaSeTemChaveJsonObject("assist1", myArrayJSONJSONIcidentes.getJSONObject(i).keys()) ?
                        context.getString(R.string.assistencia)+" " + myArrayJSONJSONIcidentes.getJSONObject(i).getJSONObject("assist1").getString("name") + "\n" : "";
                // The reason goes through getTraducaoMotivoCartao, so known English card reasons
                // appear in Portuguese and anything else is shown exactly as received.
                motivo += FuncoesBo.getInstance().verificaSeTemChaveJsonObject("reason", myArrayJSONJSONIcidentes.getJSONObject(i).keys()) ?
                        context.getString(R.string.motivo)+": " + getTraducaoMotivoCartao(myArrayJSONJSONIcidentes.getJSONObject(i).getString("reason")) + "\n" : "";
                // addedTime is read as an int twice and skipped when it equals 0 or 999; any other
                // value, such as 4, appends the localized added-time label, ": 4" and the minutes
                // label.
                motivo += FuncoesBo.getInstance().verificaSeTemChaveJsonObject("addedTime", myArrayJSONJSONIcidentes.getJSONObject(i).keys()) && (
                        myArrayJSONJSONIcidentes.getJSONObject(i).getInt("addedTime") != 0 && myArrayJSONJSONIcidentes.getJSONObject(i).getInt("addedTime") != 999) ?
                        context.getString(R.string.acrescimo)+": " + myArrayJSONJSONIcidentes.getJSONObject(i).getString("addedTime") + " "+context.getString(R.string.minutos)+"\n" : "";

                // The side line is last and has no trailing newline. An origin text of exactly
                // "true" shows the home label; any other value, including "false", shows the away
                // label.
                motivo += myMensagemTexto.getOrigemIncidente() != null ?

                        context.getString(R.string.time)+" " + (myMensagemTexto.getOrigemIncidente().equals("true") ?

                        context.getString(R.string.mandante) : context.getString(R.string.visitante)) : "";

                //Montando a mensagem a ser enviada e mostrada
                myMensagemTexto.setTexto(motivo);

                //Adiciona essa mensagem na lista
                myListaMensagem.add(myMensagemTexto);

            }
        }
        // An empty list, never null, is returned when the JSON has no incidents key or the array
        // is empty; the incidents keep the order they have in the array.
        return myListaMensagem;
    }

    /**
     * Maps English card reasons to Portuguese by exact, case-sensitive comparison. Any unmatched
     * reason is returned unchanged, so new reasons from the feed still display, just untranslated;
     * the argument comes from getString, which never yields null.
     */
    private String getTraducaoMotivoCartao(String motivo) {

        if (motivo.equals("Professional handball"))
            return "Impedir com a mão";
        else if (motivo.equals("Foul"))
            return "Falta";
        else if (motivo.equals("Argument"))
            return "Reclamação";
        else if (motivo.equals("Handball"))
            return "Mão na bola";
        else if (motivo.equals("Violent conduct"))
            return "Conduta violenta";
        else if (motivo.equals("Time wasting"))
            return "Perda de tempo";
        else
            return motivo;
    }

    /**
     * Translates the incident class into display text. The review classes are split by the
     * confirmation flag, so the same class name can produce two different texts depending on
     * whether the incident was confirmed.
     */
    private String getTraducaoDescricaoIncidente(String desccricaoIncidente, Boolean confimacao) {
        if (desccricaoIncidente != null && !desccricaoIncidente.isEmpty()) {
            // Comparisons are exact and case-sensitive, so both "Own goal" and "ownGoal" are
            // listed separately even though they return the same text.
            if (desccricaoIncidente.equals("yellow"))
                return "Cartão amarelo";
            else if (desccricaoIncidente.equals("Goal"))
                return "Gol";
            else if (desccricaoIncidente.equals("yellowRed"))
                return "Cartão vermelho pelo segundo amarelo";
            else if (desccricaoIncidente.equals("Own goal"))
                return "Gol contra";
            else if (desccricaoIncidente.equals("red"))
                return "Cartão vermelho";
            else if (desccricaoIncidente.equals("penalty"))
                return "Pênalti";
            else if (desccricaoIncidente.equals("Missed Penalty"))
                return "Pênalti perdido";
            else if (desccricaoIncidente.equals("regular"))
                return "Gol normal";
            else if (desccricaoIncidente.equals("penaltyNotAwarded") && !confimacao)

                return "Pênalti dado";

            else if (desccricaoIncidente.equals("penaltyNotAwarded") && confimacao)

                return "Pênalti não confirmado";

            else if (desccricaoIncidente.equals("cardUpgrade"))

                return "Atualização do cartão";

            else if (desccricaoIncidente.equals("missed"))

                return "Cobrança perdida";

            else if (desccricaoIncidente.equals("goalAwarded"))

                return "Gol anulado";

            else if (desccricaoIncidente.equals("ownGoal"))

                return "Gol contra";

            else if (desccricaoIncidente.equals("penaltyAwarded") && confimacao)

                return "Pênalti concedido";

            else if (desccricaoIncidente.equals("penaltyAwarded") && !confimacao)

                return "Pênalti anulado";

            else if (desccricaoIncidente.equals("goalNotAwarded") && confimacao)

                return "Gol Não Confirmado";

            else if (desccricaoIncidente.equals("goalNotAwarded") && !confimacao)

                return "Gol Confirmado";

            else if (desccricaoIncidente.equals("injury"))

                return "Saiu machucado";
        }

        // Null, empty and unknown classes fall through and are returned as they came, so the
        // message shows the raw class instead of failing.
        return desccricaoIncidente;
    }

    /**
     * Appends the event code directly to the DADOS_JOGO base address and lets FuncoesBo fetch and
     * parse it; IOException and JSONException are not caught here and reach the caller.
     */
    public JSONObject dadosJogo(String codigoEventoEsportivo) throws IOException, JSONException {


        JSONObject JArray = new JSONObject();
        // No separator is added, so the base constant must already end where the event code
        // starts.
        String urlBase = ServidoresEnderecos.DADOS_JOGO + codigoEventoEsportivo;
        JArray = FuncoesBo.getInstance().getDadosJogo(urlBase);

        return JArray;
    }

    /**
     * Builds one message per home player from three separate JSON objects: the lineup, the
     * managers and the team ratings. The formation, manager name and team rating are looked up
     * once and then copied onto every player entry.
     */
    public ArrayList<Mensagem> escalacaoTimeMandante(JSONObject dadosEscalacao, JSONObject dadosTecnicoTimeEscalacao, JSONObject jogador) throws JSONException {

        //Inicializando as variaves
        ArrayList<Mensagem> myListaMensagem = new ArrayList<Mensagem>();
        // One message is created up front and a new one after each add, so every list entry is a
        // distinct object and no player overwrites another.
        Mensagem myMensagemEscalacao = new Mensagem();

        //Carregando os dados necessarios
        String formacao = "";
        String notaTime = "";
        String nomeTecnico = "";

        //Capturando formacao, tecnico e nota do time quando existirem no JSON
        formacao = FuncoesBo.getInstance().verificaSeTemChaveJsonObject("home", dadosEscalacao.keys()) &&
                FuncoesBo.getInstance().verificaSeTemChaveJsonObject("formation", dadosEscalacao.getJSONObject("home").keys())
                ? dadosEscalacao.getJSONObject("home").getString("formation") : "";
        // A JSON null name turns into the text "null" through toString; that case is treated as no
        // manager and yields an empty string. The name key itself must exist once homeManager is
        // present, or get throws.
        nomeTecnico = FuncoesBo.getInstance().verificaSeTemChaveJsonObject("homeManager", dadosTecnicoTimeEscalacao.keys())
                && !dadosTecnicoTimeEscalacao.getJSONObject("homeManager").get("name").toString().equals("null") ?
                dadosTecnicoTimeEscalacao.getJSONObject("homeManager").getString("name") : "";
        // The team rating is optional and becomes an empty string when either homeTeam or its
        // avgRating key is missing.
        notaTime = FuncoesBo.getInstance().verificaSeTemChaveJsonObject("homeTeam", jogador.keys())
                && FuncoesBo.getInstance().verificaSeTemChaveJsonObject("avgRating", jogador.getJSONObject("homeTeam").keys())
                ? jogador.getJSONObject("homeTeam").getString("avgRating") : "";

        //Verificando se existe a chave de home e players
        if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("home", dadosEscalacao.keys())
                && FuncoesBo.getInstance().verificaSeTemChaveJsonObject("players", dadosEscalacao.getJSONObject("home").keys())) {

            //Capturando os dados de todos os players escalados
            JSONArray dadosJogadores = dadosEscalacao.getJSONObject("home").getJSONArray("players");

            //Iterar em todos os escalados
            for (int i = 0; i < dadosJogadores.length(); i++) {
                // The same three team-level values are written onto every player entry, so any
                // single entry carries the formation, manager and team rating.
                myMensagemEscalacao.setTreinador(nomeTecnico);
                myMensagemEscalacao.setFormacao(formacao);
                myMensagemEscalacao.setNotaTime(notaTime);

                // A player rating is stored only when both statistics and its rating key exist;
                // otherwise that entry's player rating stays unset.
                if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("statistics", dadosJogadores.getJSONObject(i).keys())
                        && FuncoesBo.getInstance().verificaSeTemChaveJsonObject("rating", dadosJogadores.getJSONObject(i).getJSONObject("statistics").keys())) {
                    myMensagemEscalacao.setNotaJogador(dadosJogadores.getJSONObject(i).getJSONObject("statistics").getString("rating"));
                }

                // player.name, player.id and substitute are read without checks, so every entry in
                // the players array must have them or the whole lineup fails with JSONException.
                myMensagemEscalacao.setNome(dadosJogadores.getJSONObject(i).getJSONObject("player").getString("name"));
                if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("position", dadosJogadores.getJSONObject(i).keys())) {
                    myMensagemEscalacao.setPosicao_descricao(dadosJogadores.getJSONObject(i).getString("position"));
                }
                if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("shirtNumber", dadosJogadores.getJSONObject(i).keys())) {
                    myMensagemEscalacao.setCamisa(dadosJogadores.getJSONObject(i).getString("shirtNumber"));
                }
                myMensagemEscalacao.setId(dadosJogadores.getJSONObject(i).getJSONObject("player").getString("id"));
                // The substitute flag is stored as text through setTitular; Android's getString
                // coerces a JSON boolean into "true" or "false".
                myMensagemEscalacao.setTitular(dadosJogadores.getJSONObject(i).getString("substitute"));
                myListaMensagem.add(myMensagemEscalacao);

                // Starts a fresh message for the next player so the one just added to the list is
                // not changed afterwards.
                myMensagemEscalacao = new Mensagem();
            }
        }
        // Returns an empty list when the lineup has no home object or no players array; the
        // players keep their order from the feed.
        return myListaMensagem;
    }

    /**
     * Mirror of escalacaoTimeMandante for the away side: the same steps, but reading away,
     * awayManager and awayTeam in place of the home keys.
     */
    public ArrayList<Mensagem> escalacaoTimeVisitante(JSONObject dadosEscalacao, JSONObject dadosTecnicoTimeEscalacao, JSONObject jogador) throws JSONException {

        //Inicializando as variaves
        ArrayList<Mensagem> myListaMensagem = new ArrayList<Mensagem>();
        // A new message per player keeps every list entry independent, just as in the home
        // version.
        Mensagem myMensagemEscalacao = new Mensagem();

        //Carregando os dados necessarios
        String formacao = "";
        String notaTime = "";
        String nomeTecnico = "";

        //Capturando formacao, tecnico e nota do time quando existirem no JSON
        formacao = FuncoesBo.getInstance().verificaSeTemChaveJsonObject("away", dadosEscalacao.keys()) &&
                FuncoesBo.getInstance().verificaSeTemChaveJsonObject("formation", dadosEscalacao.getJSONObject("away").keys())
                ? dadosEscalacao.getJSONObject("away").getString("formation") : "";
        // As for the home side, a name that is JSON null becomes an empty manager name instead of
        // the word null.
        nomeTecnico = FuncoesBo.getInstance().verificaSeTemChaveJsonObject("awayManager", dadosTecnicoTimeEscalacao.keys())
                && !dadosTecnicoTimeEscalacao.getJSONObject("awayManager").get("name").toString().equals("null") ?
                dadosTecnicoTimeEscalacao.getJSONObject("awayManager").getString("name") : "";
        // The away team rating falls back to an empty string when awayTeam or avgRating is
        // missing.
        notaTime = FuncoesBo.getInstance().verificaSeTemChaveJsonObject("awayTeam", jogador.keys())
                && FuncoesBo.getInstance().verificaSeTemChaveJsonObject("avgRating", jogador.getJSONObject("awayTeam").keys())
                ? jogador.getJSONObject("awayTeam").getString("avgRating") : "";

        //Verificando se existe a chave de away e players
        if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("away", dadosEscalacao.keys())
                && FuncoesBo.getInstance().verificaSeTemChaveJsonObject("players", dadosEscalacao.getJSONObject("away").keys())) {

            //Capturando os dados de todos os players escalados
            JSONArray dadosJogadores = dadosEscalacao.getJSONObject("away").getJSONArray("players");

            //Iterar em todos os escalados
            for (int i = 0; i < dadosJogadores.length(); i++) {
                // The team-level values are repeated on each away player entry.
                myMensagemEscalacao.setTreinador(nomeTecnico);
                myMensagemEscalacao.setFormacao(formacao);
                myMensagemEscalacao.setNotaTime(notaTime);

                // The player rating is optional here too and stays unset when statistics or rating
                // is missing.
                if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("statistics", dadosJogadores.getJSONObject(i).keys())
                        && FuncoesBo.getInstance().verificaSeTemChaveJsonObject("rating", dadosJogadores.getJSONObject(i).getJSONObject("statistics").keys())) {
                    myMensagemEscalacao.setNotaJogador(dadosJogadores.getJSONObject(i).getJSONObject("statistics").getString("rating"));
                }

                // The player name, id and substitute flag are required for each away entry; a
                // missing one aborts the whole list.
                myMensagemEscalacao.setNome(dadosJogadores.getJSONObject(i).getJSONObject("player").getString("name"));
                if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("position", dadosJogadores.getJSONObject(i).keys())) {
                    myMensagemEscalacao.setPosicao_descricao(dadosJogadores.getJSONObject(i).getString("position"));
                }
                if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("shirtNumber", dadosJogadores.getJSONObject(i).keys())) {
                    myMensagemEscalacao.setCamisa(dadosJogadores.getJSONObject(i).getString("shirtNumber"));
                }
                myMensagemEscalacao.setId(dadosJogadores.getJSONObject(i).getJSONObject("player").getString("id"));
                myMensagemEscalacao.setTitular(dadosJogadores.getJSONObject(i).getString("substitute"));
                myListaMensagem.add(myMensagemEscalacao);

                // Replaces the reference so the next away player gets its own message.
                myMensagemEscalacao = new Mensagem();
            }
        }
        // An empty list comes back when the away lineup or its players are missing.
        return myListaMensagem  ;
    }

    /**
     * Reads a differently shaped feed with Portuguese keys. Each element holds an equipes array
     * whose first team is taken as the home side, and each player in its escalacao carries a gols
     * array; the result lists home players together with their goals.
     */
    public ArrayList<Mensagem> golsTimeMandante(JSONArray myJSONArray) throws JSONException {

        //inicializando os objetos necessarios
        ArrayList<Mensagem> myListaMensagem = new ArrayList<Mensagem>();
        ArrayList<Gol> listaGols = new ArrayList<Gol>();
        Gol myGol = new Gol();
        Mensagem myMensagemEscalacao = new Mensagem();
        Jogo myJogo = new Jogo();

        //Iterando o total de registros desse JSONArray
        for (int i = 0; i < myJSONArray.length(); i++) {

            // Every element must have an equipes array, and that array needs at least one entry,
            // because index 0 is read without a length check.
            JSONArray myJSONArrayFaseJogo = myJSONArray.getJSONObject(i).getJSONArray("equipes");

            //Iterar apenas no time da Casa(Mandante-0)
            for (int u = 0; u < 1; u++) {

                //Capturando a escalacao do time
                JSONArray listaEscalacao = myJSONArrayFaseJogo.getJSONObject(u).getJSONArray("escalacao");

                // Walks every player in the home lineup; nome and gols are read without key
                // checks, so both are required on each player.
                for (int j = 0; j < listaEscalacao.length(); j++) {

                    Mensagem myMensagemGoleadores = new Mensagem();
                    // The goal list is reset for each player so goals from one scorer never end up
                    // on the next one.
                    listaGols = new ArrayList<Gol>();

                    //Capturando o nome do jogador
                    myMensagemGoleadores.setNome(listaEscalacao.getJSONObject(j).getString("nome"));

                    // getJSONArray throws JSONException when gols is missing or not an array, so a
                    // player without that key aborts the whole call.
                    JSONArray listaGolsJogador = listaEscalacao.getJSONObject(j).getJSONArray("gols");

                    //Verificando se a lista de gols existe
                    if (listaGolsJogador != null) {
                        //Iterar na lista de gols do jogador atual
                        for (int y = 0; y < listaGolsJogador.length(); y++) {

                            // Each goal gets its own Gol object, so the entries in the list are
                            // distinct.
                            myGol = new Gol();

                            // tipo, momento and periodo are all required on every goal and are
                            // copied as text.
                            myGol.setTipo(listaGolsJogador.getJSONObject(y).getString("tipo"));
                            myGol.setMomento(listaGolsJogador.getJSONObject(y).getString("momento"));
                            myGol.setPeriodo(listaGolsJogador.getJSONObject(y).getString("periodo"));

                            listaGols.add(myGol);

                            // The message keeps a reference to the player's goal list, so goals
                            // added later in this loop show up through that same message.
                            myMensagemGoleadores.setGols(listaGols);

                            myListaMensagem.add(myMensagemGoleadores);

                        }
                    }
                }
            }
        }
        // Players with an empty gols array add nothing to the result, so a home side with no goals
        // yields an empty list.
        return myListaMensagem;
    }

    /**
     * Parses up to four optional JSON strings into one Estatisticas: head-to-head record, fan
     * votes, venue and referee data, and per-team match statistics. The result object is created
     * lazily by the first section with data, so the method returns null when no section applies.
     * For example, passing only a votes string that has vote1, vote2 and voteX yields an object
     * with just the vote fields and no team sides.
     */
    public Estatisticas getEstatiscas(String myStringStatisticas, String myStringEventos, String myStringVotos, String myStringDuels) throws JSONException {
        JSONObject myJSONObjectEstatistica = null;
        JSONObject myJSONObjectEventos = null;
        JSONObject myJSONObjectVotos = null;
        JSONObject myJSONObjectDuels = null;
        Estatisticas myEstatisticas = null;

        // A null string skips its section, but a non-null string that is not valid JSON throws
        // JSONException and stops the whole method.
        if (myStringStatisticas != null)
            myJSONObjectEstatistica = new JSONObject(myStringStatisticas);

        if (myStringEventos != null)
            myJSONObjectEventos = new JSONObject(myStringEventos);
        if (myStringVotos != null)
            myJSONObjectVotos = new JSONObject(myStringVotos);
        if (myStringDuels != null)
            myJSONObjectDuels = new JSONObject(myStringDuels);

        // Both side objects always exist, but they are attached to the result only inside the
        // statistics section; otherwise they are dropped.
        Mandante myMandante = new Mandante();
        Visitante myVisitante = new Visitante();

        //Verificando estatistica de duels
        if (myJSONObjectDuels != null && FuncoesBo.getInstance().verificaSeTemChaveJsonObject("teamDuel", myJSONObjectDuels.keys())) {


            // Each section creates the result only if no earlier section has created it, so all
            // sections fill the same object.
            if (myEstatisticas == null)
                myEstatisticas = new Estatisticas();

            Object myObjetTeamDuels = myJSONObjectDuels.get("teamDuel");
            if (!myObjetTeamDuels.equals("null")) {

                // The head-to-head record is read only when teamDuel is a JSON object, and then
                // draws, awayWins and homeWins are all required.
                if (myObjetTeamDuels instanceof JSONObject) {
                    myEstatisticas.setEmpates(myJSONObjectDuels.getJSONObject("teamDuel").getString("draws"));
                    myEstatisticas.setVitoriaVisitante(myJSONObjectDuels.getJSONObject("teamDuel").getString("awayWins"));
                    myEstatisticas.setVitoriaMandante(myJSONObjectDuels.getJSONObject("teamDuel").getString("homeWins"));
                }
            }

        }

        //Verificando as estatisticas de votos
        if (myJSONObjectVotos != null && FuncoesBo.getInstance().verificaSeTemChaveJsonObject("vote", myJSONObjectVotos.keys()) &&
                FuncoesBo.getInstance().verificaSeTemChaveJsonObject("vote1", myJSONObjectVotos.getJSONObject("vote").keys()) &&
                FuncoesBo.getInstance().verificaSeTemChaveJsonObject("vote2", myJSONObjectVotos.getJSONObject("vote").keys()) &&
                FuncoesBo.getInstance().verificaSeTemChaveJsonObject("voteX", myJSONObjectVotos.getJSONObject("vote").keys())
        ) {


            // The votes section runs only when vote exists and has vote1, vote2 and voteX, so one
            // missing key skips all three.
            if (myEstatisticas == null)
                myEstatisticas = new Estatisticas();

            // Votes are copied as text, so numeric values come through as their decimal strings.
            myEstatisticas.setVote1(myJSONObjectVotos.getJSONObject("vote").getString("vote1"));
            myEstatisticas.setVote2(myJSONObjectVotos.getJSONObject("vote").getString("vote2"));
            myEstatisticas.setVoteX(myJSONObjectVotos.getJSONObject("vote").getString("voteX"));

        }


        // The event section collects attendance, venue, country and referee, each optional on its
        // own.
        if (myJSONObjectEventos != null && FuncoesBo.getInstance().verificaSeTemChaveJsonObject("event", myJSONObjectEventos.keys())) {


            if (myEstatisticas == null)
                myEstatisticas = new Estatisticas();

            // Attendance is stored as text only when the event reports it.
            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("attendance", myJSONObjectEventos.getJSONObject("event").keys())) {
                myEstatisticas.setPublico(myJSONObjectEventos.getJSONObject("event").getString("attendance"));
            }
            // When venue exists, its city.name and stadium.name must both be present; only the
            // stadium capacity is optional.
            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("venue", myJSONObjectEventos.getJSONObject("event").keys())) {

                myEstatisticas.setLocal(myJSONObjectEventos.getJSONObject("event").getJSONObject("venue").getJSONObject("city").getString("name"));
                myEstatisticas.setEstadio(myJSONObjectEventos.getJSONObject("event").getJSONObject("venue").getJSONObject("stadium").getString("name"));
                if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("capacity", myJSONObjectEventos.getJSONObject("event").getJSONObject("venue").getJSONObject("stadium").keys())) {
                    myEstatisticas.setCampacidadeEstadio(myJSONObjectEventos.getJSONObject("event").getJSONObject("venue").getJSONObject("stadium").getString("capacity"));
                }
            }
            // The country is checked apart from city and stadium, so a venue without a country
            // still fills those two fields.
            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("venue", myJSONObjectEventos.getJSONObject("event").keys()) &&
                    FuncoesBo.getInstance().verificaSeTemChaveJsonObject("country", myJSONObjectEventos.getJSONObject("event").getJSONObject("venue").keys())
                    ) {
                myEstatisticas.setPais(myJSONObjectEventos.getJSONObject("event").getJSONObject("venue").getJSONObject("country").getString("name"));
            }

            // The referee name is required once referee is present.
            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("referee", myJSONObjectEventos.getJSONObject("event").keys())) {
                myEstatisticas.setArbitro(myJSONObjectEventos.getJSONObject("event").getJSONObject("referee").getString("name"));
            }

        }


        // Team statistics run only when the statistics key exists and is not JSON null.
        if (myJSONObjectEstatistica != null && FuncoesBo.getInstance().verificaSeTemChaveJsonObject("statistics", myJSONObjectEstatistica.keys())) {
            Object objetEstatisticas = myJSONObjectEstatistica.get("statistics");
            // A JSON null value turns into the text "null" via toString, which is how it is told
            // apart from a real array here.
            if (!myJSONObjectEstatistica.get("statistics").toString().equals("null")) {


                // From here on statistics must be an array, or getJSONArray throws.
                JSONArray myArrayJSONEstatistica = myJSONObjectEstatistica.getJSONArray("statistics");

                if (myEstatisticas == null)
                    myEstatisticas = new Estatisticas();

                //Capturando as estatisticas do jogo
                for (int i = 0; i < myArrayJSONEstatistica.length(); i++) {
                    // Only periods marked "ALL" are used; entries for single halves are ignored.
                    // If more than one ALL period exists, later ones overwrite values from earlier
                    // ones.
                    if (myArrayJSONEstatistica.getJSONObject(i).getString("period").equals("ALL")) {
                        JSONArray myArrayJSONEstatisticaGrupos = myArrayJSONEstatistica.getJSONObject(i).getJSONArray("groups");
                        for (int j = 0; j < myArrayJSONEstatisticaGrupos.length(); j++) {

                            // Every item in the Possession group overwrites both sides, so the
                            // last item in that group decides the possession values.
                            if (myArrayJSONEstatisticaGrupos.getJSONObject(j).getString("groupName").equals("Possession")) {
                                JSONArray myArrayJSONEstatisticaItemPose = myArrayJSONEstatisticaGrupos.getJSONObject(j).getJSONArray("statisticsItems");
                                for (int y = 0; y < myArrayJSONEstatisticaItemPose.length(); y++) {
                                    myMandante.setPosseBola(myArrayJSONEstatisticaItemPose.getJSONObject(y).getString("home"));
                                    myVisitante.setPosseBola(myArrayJSONEstatisticaItemPose.getJSONObject(y).getString("away"));
                                }
                            }
                            // Shot items are matched by their exact English name; an item whose
                            // name matches none of the checks is ignored.
                            if (myArrayJSONEstatisticaGrupos.getJSONObject(j).getString("groupName").equals("Shots")) {
                                JSONArray myArrayJSONEstatisticaShots = myArrayJSONEstatisticaGrupos.getJSONObject(j).getJSONArray("statisticsItems");
                                for (int y = 0; y < myArrayJSONEstatisticaShots.length(); y++) {
                                    if (myArrayJSONEstatisticaShots.getJSONObject(y).getString("name").equals("Total shots")) {
                                        myMandante.setTotalChutes(myArrayJSONEstatisticaShots.getJSONObject(y).getString("home"));
                                        myVisitante.setTotalChutes(myArrayJSONEstatisticaShots.getJSONObject(y).getString("away"));
                                    }
                                    if (myArrayJSONEstatisticaShots.getJSONObject(y).getString("name").equals("Shots on target")) {
                                        myMandante.setChutesGol(myArrayJSONEstatisticaShots.getJSONObject(y).getString("home"));
                                        myVisitante.setChutesGol(myArrayJSONEstatisticaShots.getJSONObject(y).getString("away"));
                                    }
                                    if (myArrayJSONEstatisticaShots.getJSONObject(y).getString("name").equals("Shots off target")) {
                                        myMandante.setChutesFora(myArrayJSONEstatisticaShots.getJSONObject(y).getString("home"));
                                        myVisitante.setChutesFora(myArrayJSONEstatisticaShots.getJSONObject(y).getString("away"));

                                    }
                                    if (myArrayJSONEstatisticaShots.getJSONObject(y).getString("name").equals("Blocked shots")) {
                                        myMandante.setChutesBloqueados(myArrayJSONEstatisticaShots.getJSONObject(y).getString("home"));
                                        myVisitante.setChutesBloqueados(myArrayJSONEstatisticaShots.getJSONObject(y).getString("away"));

                                    }
                                    if (myArrayJSONEstatisticaShots.getJSONObject(y).getString("name").equals("Blocked shots")) {
                                        myMandante.setChutesBloqueados(myArrayJSONEstatisticaShots.getJSONObject(y).getString("home"));
                                        myVisitante.setChutesBloqueados(myArrayJSONEstatisticaShots.getJSONObject(y).getString("away"));

                                    }
                                }

                            }


                            // Corners, offsides, fouls and cards come from the TVData group; each
                            // value is copied as received, for example "5" for five corners.
                            if (myArrayJSONEstatisticaGrupos.getJSONObject(j).getString("groupName").equals("TVData")) {
                                JSONArray myArrayJSONEstatisticaTVData = myArrayJSONEstatisticaGrupos.getJSONObject(j).getJSONArray("statisticsItems");
                                for (int y = 0; y < myArrayJSONEstatisticaTVData.length(); y++) {
                                    if (myArrayJSONEstatisticaTVData.getJSONObject(y).getString("name").equals("Corner kicks")) {
                                        myMandante.setEscanteios(myArrayJSONEstatisticaTVData.getJSONObject(y).getString("home"));
                                        myVisitante.setEscanteios(myArrayJSONEstatisticaTVData.getJSONObject(y).getString("away"));
                                    }
                                    if (myArrayJSONEstatisticaTVData.getJSONObject(y).getString("name").equals("Offsides")) {
                                        myMandante.setImpedimento(myArrayJSONEstatisticaTVData.getJSONObject(y).getString("home"));
                                        myVisitante.setImpedimento(myArrayJSONEstatisticaTVData.getJSONObject(y).getString("away"));
                                    }
                                    if (myArrayJSONEstatisticaTVData.getJSONObject(y).getString("name").equals("Fouls")) {
                                        myMandante.setFaltas(myArrayJSONEstatisticaTVData.getJSONObject(y).getString("home"));
                                        myVisitante.setFaltas(myArrayJSONEstatisticaTVData.getJSONObject(y).getString("away"));
                                    }
                                    if (myArrayJSONEstatisticaTVData.getJSONObject(y).getString("name").equals("Yellow cards")) {
                                        myMandante.setCartaoAmarelo(myArrayJSONEstatisticaTVData.getJSONObject(y).getString("home"));
                                        myVisitante.setCartaoAmarelo(myArrayJSONEstatisticaTVData.getJSONObject(y).getString("away"));
                                    }
                                    if (myArrayJSONEstatisticaTVData.getJSONObject(y).getString("name").equals("Red cards")) {
                                        myMandante.setCartaoVermelho(myArrayJSONEstatisticaTVData.getJSONObject(y).getString("home"));
                                        myVisitante.setCartaoVermelho(myArrayJSONEstatisticaTVData.getJSONObject(y).getString("away"));
                                    }

                                }

                            }

                            // The Shots extra group supplies big chances, shots inside and outside
                            // the box, and goalkeeper saves, matched by item name.
                            if (myArrayJSONEstatisticaGrupos.getJSONObject(j).getString("groupName").equals("Shots extra")) {
                                JSONArray myArrayJSONEstatisticaShootExtra = myArrayJSONEstatisticaGrupos.getJSONObject(j).getJSONArray("statisticsItems");
                                for (int y = 0; y < myArrayJSONEstatisticaShootExtra.length(); y++) {
                                    if (myArrayJSONEstatisticaShootExtra.getJSONObject(y).getString("name").equals("Big chances")) {
                                        myMandante.setGrandesChances(myArrayJSONEstatisticaShootExtra.getJSONObject(y).getString("home"));
                                        myVisitante.setGrandesChances(myArrayJSONEstatisticaShootExtra.getJSONObject(y).getString("away"));
                                    }
                                    if (myArrayJSONEstatisticaShootExtra.getJSONObject(y).getString("name").equals("Big chances missed")) {
                                        myMandante.setContraAtaques(myArrayJSONEstatisticaShootExtra.getJSONObject(y).getString("home"));
                                        myVisitante.setContraAtaques(myArrayJSONEstatisticaShootExtra.getJSONObject(y).getString("away"));
                                    }

                                    // Each comparison is case-sensitive, so a change in
                                    // capitalization in the feed leaves the field unset instead of
                                    // failing.
                                    if (myArrayJSONEstatisticaShootExtra.getJSONObject(y).getString("name").equals("Shots inside box")) {
                                        myMandante.setChutesDentroArea(myArrayJSONEstatisticaShootExtra.getJSONObject(y).getString("home"));
                                        myVisitante.setChutesDentroArea(myArrayJSONEstatisticaShootExtra.getJSONObject(y).getString("away"));
                                    }
                                    if (myArrayJSONEstatisticaShootExtra.getJSONObject(y).getString("name").equals("Shots outside box")) {
                                        myMandante.setChutesForaArea(myArrayJSONEstatisticaShootExtra.getJSONObject(y).getString("home"));
                                        myVisitante.setChutesForaArea(myArrayJSONEstatisticaShootExtra.getJSONObject(y).getString("away"));
                                    }
                                    if (myArrayJSONEstatisticaShootExtra.getJSONObject(y).getString("name").equals("Goalkeeper saves")) {
                                        myMandante.setDefesaGoleiro(myArrayJSONEstatisticaShootExtra.getJSONObject(y).getString("home"));
                                        myVisitante.setDefesaGoleiro(myArrayJSONEstatisticaShootExtra.getJSONObject(y).getString("away"));
                                    }
                                }

                            }
                            // The group and one of its items are both named Passes; the inner
                            // check matches the item, which is the total passes count.
                            if (myArrayJSONEstatisticaGrupos.getJSONObject(j).getString("groupName").equals("Passes")) {
                                JSONArray myArrayJSONEstatisticaPasses = myArrayJSONEstatisticaGrupos.getJSONObject(j).getJSONArray("statisticsItems");
                                for (int y = 0; y < myArrayJSONEstatisticaPasses.length(); y++) {
                                    // Accurate passes, long balls and crosses are stored by the
                                    // checks that follow, in the same home and away pattern.
                                    if (myArrayJSONEstatisticaPasses.getJSONObject(y).getString("name").equals("Passes")) {
                                        myMandante.setPasses(myArrayJSONEstatisticaPasses.getJSONObject(y).getString("home"));
                                        myVisitante.setPasses(myArrayJSONEstatisticaPasses.getJSONObject(y).getString("away"));
                                    }
                                    if (myArrayJSONEstatisticaPasses.getJSONObject(y).getString("name").equals("Accurate passes")) {
                                        myMandante.setPassesCertos(myArrayJSONEstatisticaPasses.getJSONObject(y).getString("home"));
                                        myVisitante.setPassesCertos(myArrayJSONEstatisticaPasses.getJSONObject(y).getString("away"));
                                    }
                                    if (myArrayJSONEstatisticaPasses.getJSONObject(y).getString("name").equals("Long balls")) {
                                        myMandante.setBolasLongas(myArrayJSONEstatisticaPasses.getJSONObject(y).getString("home"));
                                        myVisitante.setBolasLongas(myArrayJSONEstatisticaPasses.getJSONObject(y).getString("away"));
                                    }
                                    if (myArrayJSONEstatisticaPasses.getJSONObject(y).getString("name").equals("Crosses")) {
                                        myMandante.setCruzamentos(myArrayJSONEstatisticaPasses.getJSONObject(y).getString("home"));
                                        myVisitante.setCruzamentos(myArrayJSONEstatisticaPasses.getJSONObject(y).getString("away"));
                                    }
                                }

                            }
                            // Dribbles, dispossessions, duels won and aerial duels come from the
                            // Duels group.
                            if (myArrayJSONEstatisticaGrupos.getJSONObject(j).getString("groupName").equals("Duels")) {
                                JSONArray myArrayJSONEstatisticaDuels = myArrayJSONEstatisticaGrupos.getJSONObject(j).getJSONArray("statisticsItems");
                                for (int y = 0; y < myArrayJSONEstatisticaDuels.length(); y++) {
                                    if (myArrayJSONEstatisticaDuels.getJSONObject(y).getString("name").equals("Dribbles")) {
                                        myMandante.setDribles(myArrayJSONEstatisticaDuels.getJSONObject(y).getString("home"));
                                        myVisitante.setDribles(myArrayJSONEstatisticaDuels.getJSONObject(y).getString("away"));
                                    }

                                    if (myArrayJSONEstatisticaDuels.getJSONObject(y).getString("name").equals("Dispossessed")) {
                                        myMandante.setDesarmesSofridos(myArrayJSONEstatisticaDuels.getJSONObject(y).getString("home"));
                                        myVisitante.setDesarmesSofridos(myArrayJSONEstatisticaDuels.getJSONObject(y).getString("away"));
                                    }
                                    if (myArrayJSONEstatisticaDuels.getJSONObject(y).getString("name").equals("Duels won")) {
                                        myMandante.setDuelosGanhos(myArrayJSONEstatisticaDuels.getJSONObject(y).getString("home"));
                                        myVisitante.setDuelosGanhos(myArrayJSONEstatisticaDuels.getJSONObject(y).getString("away"));
                                    }
                                    if (myArrayJSONEstatisticaDuels.getJSONObject(y).getString("name").equals("Aerials won")) {
                                        myMandante.setDisputasAeriasVencidas(myArrayJSONEstatisticaDuels.getJSONObject(y).getString("home"));
                                        myVisitante.setDisputasAeriasVencidas(myArrayJSONEstatisticaDuels.getJSONObject(y).getString("away"));
                                    }
                                }

                            }
                            // Tackles, interceptions and clearances come from the Defending group.
                            if (myArrayJSONEstatisticaGrupos.getJSONObject(j).getString("groupName").equals("Defending")) {
                                JSONArray myArrayJSONEstatisticaDefending = myArrayJSONEstatisticaGrupos.getJSONObject(j).getJSONArray("statisticsItems");
                                for (int y = 0; y < myArrayJSONEstatisticaDefending.length(); y++) {
                                    if (myArrayJSONEstatisticaDefending.getJSONObject(y).getString("name").equals("Tackles")) {
                                        myMandante.setDesarmes(myArrayJSONEstatisticaDefending.getJSONObject(y).getString("home"));
                                        myVisitante.setDesarmes(myArrayJSONEstatisticaDefending.getJSONObject(y).getString("away"));
                                    }
                                    if (myArrayJSONEstatisticaDefending.getJSONObject(y).getString("name").equals("Interceptions")) {
                                        myMandante.setInterceptacoes(myArrayJSONEstatisticaDefending.getJSONObject(y).getString("home"));
                                        myVisitante.setInterceptacoes(myArrayJSONEstatisticaDefending.getJSONObject(y).getString("away"));
                                    }
                                    if (myArrayJSONEstatisticaDefending.getJSONObject(y).getString("name").equals("Clearances")) {
                                        myMandante.setCorte(myArrayJSONEstatisticaDefending.getJSONObject(y).getString("home"));
                                        myVisitante.setCorte(myArrayJSONEstatisticaDefending.getJSONObject(y).getString("away"));
                                    }
                                }

                            }

                        }
                    }
                }
                // The side objects are attached here even when no group matched, so in that case
                // the result has empty home and away statistics rather than none.
                myEstatisticas.setMandante(myMandante);
                myEstatisticas.setVisitante(myVisitante);
            }
        }
        // May return null when none of the four inputs had a usable section; callers must handle
        // that.
        return myEstatisticas;
    }

    /**
     * Fetches one player's statistics for one event from the remote statistics service, building
     * the address from the event and player codes. A non-null EstatisticasJogador is always
     * returned; a failed or empty download just leaves its fields unset.
     */
    public EstatisticasJogador getEstatisticaJogador(String codigoJogador, String codigoEvento) throws JSONException {
        String dadosPorJogo = FuncoesBo.getInstance().getJSONFromAPI("https://api.sofascore.com/api/v1/event/" + codigoEvento + "/player/" + codigoJogador + "/statistics");
        JSONObject myArrayJSONEstatisticaJogador = null;
        EstatisticasJogador myEstatisticaJogador = null;
        myEstatisticaJogador = new EstatisticasJogador();
        // A null or empty response skips parsing, but a non-empty body that is not valid JSON
        // throws JSONException.
        if (dadosPorJogo != null && dadosPorJogo.length() > 0) {
            myArrayJSONEstatisticaJogador = new JSONObject(dadosPorJogo);

            // The player name needs both the player object and its name key.
            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("player", myArrayJSONEstatisticaJogador.keys()) &&
                    FuncoesBo.getInstance().verificaSeTemChaveJsonObject("name", myArrayJSONEstatisticaJogador.getJSONObject("player").keys())) {
                myEstatisticaJogador.setNomeJogador(myArrayJSONEstatisticaJogador.getJSONObject("player").getString("name"));
            }

            // Each statistic below is optional and copied as text through getString, so a value of
            // 90 minutes is stored as "90".
            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("statistics", myArrayJSONEstatisticaJogador.keys())) {

                JSONObject myJSONObjectJogador = myArrayJSONEstatisticaJogador.getJSONObject("statistics");

                if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("minutesPlayed", myJSONObjectJogador.keys())) {
                    //Estatistica geral
                    myEstatisticaJogador.setMinutosJogados(myJSONObjectJogador.getString("minutesPlayed"));

                }
                // Goals and assists use the feed keys goals and goalAssist.
                if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("goals", myJSONObjectJogador.keys()))
                    myEstatisticaJogador.setGols(myJSONObjectJogador.getString("goals"));

                if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("goalAssist", myJSONObjectJogador.keys()))
                    myEstatisticaJogador.setAssistencias(myJSONObjectJogador.getString("goalAssist"));

                if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("totalScoringAttempts", myJSONObjectJogador.keys()))
                    myEstatisticaJogador.setChutesNoGol(myJSONObjectJogador.getString("totalScoringAttempts"));

                if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("wonContest", myJSONObjectJogador.keys()))
                    myEstatisticaJogador.setTentativasDeDribleSucedidas(myJSONObjectJogador.getString("wonContest"));

                if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("totalClearance", myJSONObjectJogador.keys()))
                    myEstatisticaJogador.setDistancias(myJSONObjectJogador.getString("totalClearance"));

                if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("outfielderBlock", myJSONObjectJogador.keys()))
                    myEstatisticaJogador.setChutesBloqueados(myJSONObjectJogador.getString("outfielderBlock"));

                if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("interceptionWon", myJSONObjectJogador.keys()))
                    myEstatisticaJogador.setInterceptacoes(myJSONObjectJogador.getString("interceptionWon"));

                if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("totalTackle", myJSONObjectJogador.keys()))
                    myEstatisticaJogador.setDesarmes(myJSONObjectJogador.getString("totalTackle"));

                // Accurate passes and key passes are stored separately.
                if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("accuratePass", myJSONObjectJogador.keys()))
                    myEstatisticaJogador.setPassesCertos(myJSONObjectJogador.getString("accuratePass"));

                if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("keyPass", myJSONObjectJogador.keys()))
                    myEstatisticaJogador.setPassesDecisivos(myJSONObjectJogador.getString("keyPass"));

                if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("totalCross", myJSONObjectJogador.keys()))
                    myEstatisticaJogador.setCruzamentosAproveitamento(myJSONObjectJogador.getString("totalCross"));

                if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("totalLongBalls", myJSONObjectJogador.keys()))
                    myEstatisticaJogador.setBolaLonga(myJSONObjectJogador.getString("totalLongBalls"));

                if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("duelWon", myJSONObjectJogador.keys()))
                    myEstatisticaJogador.setDuelosVencidos(myJSONObjectJogador.getString("duelWon"));

                if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("possessionLostCtrl", myJSONObjectJogador.keys()))
                    myEstatisticaJogador.setPerdasDeBola(myJSONObjectJogador.getString("possessionLostCtrl"));

                if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("wasFouled", myJSONObjectJogador.keys()))
                    myEstatisticaJogador.setFaltasSofridas(myJSONObjectJogador.getString("wasFouled"));

                if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("fouls", myJSONObjectJogador.keys()))
                    myEstatisticaJogador.setFaltas(myJSONObjectJogador.getString("fouls"));

                // The goalkeeper values, saves, punches, runs out and high claims, are read only
                // when present, so outfield players leave them unset.
                if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("saves", myJSONObjectJogador.keys()))
                    myEstatisticaJogador.setDefesas(myJSONObjectJogador.getString("saves"));

                if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("punches", myJSONObjectJogador.keys()))
                    myEstatisticaJogador.setSocos(myJSONObjectJogador.getString("punches"));

                if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("runsOut", myJSONObjectJogador.keys()))
                    myEstatisticaJogador.setSaidasSucesso(myJSONObjectJogador.getString("runsOut"));

                if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("goodHighClaim", myJSONObjectJogador.keys()))
                    myEstatisticaJogador.setBolasAeriasAfastadas(myJSONObjectJogador.getString("goodHighClaim"));

            }
        }
        // Callers get the same empty-looking object for a missing player as for a failed download.
        return myEstatisticaJogador;
    }

    /**
     * Merges three days of events (the current round, yesterday and tomorrow) into one list
     * without duplicates. Matches are keyed by event id, and the passes run current, then
     * tomorrow, then yesterday, so when the same id appears in several feeds the copy from the
     * later pass replaces the earlier one. For example, id 10 present in both the current and
     * yesterday feeds keeps yesterday's version. One category map is shared by every match built
     * here.
     */
    public ArrayList<Transmissao> getMuitoMaisTransmissoes(String dadosRodadaAtual, String dadosOntem, String dadosAmanha, Context context) throws Exception {
        //Inicializa os objetos necessarios para montar a transmissao dos eventos

        JSONObject myJSONObjectRodadaAtual = null;
        JSONObject myJSONObjectOntem = null;
        JSONObject myJSONObjectAmanha = null;
        JSONArray myJSONArrayAtual = null;
        JSONArray myJSONArrayOntem = null;
        JSONArray myJSONArrayAmanha = null;


        if (dadosRodadaAtual != null) {
            // The current and yesterday strings must be valid JSON with an events array; otherwise
            // JSONException stops the whole merge.
            myJSONObjectRodadaAtual = new JSONObject(dadosRodadaAtual);
            myJSONArrayAtual = myJSONObjectRodadaAtual.getJSONArray("events");

        }

        if (dadosOntem != null) {
            myJSONObjectOntem = new JSONObject(dadosOntem);
            myJSONArrayOntem = myJSONObjectOntem.getJSONArray("events");

        }
        if (dadosAmanha != null) {
            myJSONObjectAmanha = new JSONObject(dadosAmanha);
            // For tomorrow, the events value is re-tokenized to see whether it is an array; any
            // other value is skipped without error, though a missing events key still throws.
            JSONTokener myJSONTokenAmanha = new JSONTokener(myJSONObjectAmanha.get("events").toString());
            Object objNextAmanha = myJSONTokenAmanha.nextValue();
            if (objNextAmanha instanceof JSONArray) {
                myJSONArrayAmanha = myJSONObjectAmanha.getJSONArray("events");
            }
        }

        Transmissao myTransmissao = null;
        // The HashMap keyed by event id removes duplicates between days; the category map collects
        // every category name seen.
        HashMap<Long, Transmissao> mapaPartidas = new HashMap<Long, Transmissao>();
        HashMap<String, String> mapaCategorias = new HashMap<>();

        //Iterando atual
        if (myJSONArrayAtual != null) {
            for (int i = 0; i < myJSONArrayAtual.length(); i++) {
                // getMontarTransmissao always returns a new object, so getId can be called without
                // a null check.
                myTransmissao = getMontarTransmissao(myJSONArrayAtual.getJSONObject(i), mapaCategorias);
                mapaPartidas.put(myTransmissao.getId(), myTransmissao);
            }
        }

        //Iterando amanha
        if (myJSONArrayAmanha != null) {
            for (int i = 0; i < myJSONArrayAmanha.length(); i++) {
                myTransmissao = getMontarTransmissao(myJSONArrayAmanha.getJSONObject(i), mapaCategorias);
                //Usando o ID da transmissao como chave para não duplicar partidas
                mapaPartidas.put(myTransmissao.getId(), myTransmissao);
            }
        }

        //Iterando ontem
        if (myJSONArrayOntem != null) {
            for (int i = 0; i < myJSONArrayOntem.length(); i++) {
                myTransmissao = getMontarTransmissao(myJSONArrayOntem.getJSONObject(i), mapaCategorias);
                //Usando o ID da transmissao como chave para não duplicar partidas
                mapaPartidas.put(myTransmissao.getId(), myTransmissao);

            }
        }

        //Convertendo o mapa em lista
        ArrayList<Transmissao> listaPartidas = new ArrayList<>(mapaPartidas.values());

        // HashMap value order is unspecified, so the list is not sorted by time, status or
        // championship; callers needing an order must sort it.
        return listaPartidas;


    }

    /**
     * Builds today's list for favorite or country championships. It reuses the caller's map if
     * given, or creates one when the argument is null, so results accumulate across calls. The
     * favorites input may be a parsed JSONObject or a raw String; any other type fails the cast.
     * Each day passes through verificaMontaTransmissao, which filters by championship and current
     * date.
     */
    public ArrayList<Transmissao> getTramissoesCampeonatosLideres(Object dadosFavoritos, String dadosOntem, String dadosAmanha, DistribuicaoApp distribuicaoApp, Context context, HashMap<Long, Transmissao> mapaPartidas) throws Exception {
        //Inicializa os objetos necessarios para montar a transmissao dos eventos

        if (mapaPartidas==null){
            mapaPartidas = new HashMap<Long, Transmissao>();
        }

        // The championship list and app configuration are loaded once here and reused for all
        // three passes, instead of being reloaded per match.
        ArrayList<Campeonato> listaCompleta = CampeonatoBo.getInstance().getListaCampeonatos(distribuicaoApp, context, false);
        Configuracao myConfigApp = ConfiguracaoBo.getInstance().CarregaConfiguracoes(null);


        JSONArray myJSONArrayFavoritos = null;
        JSONArray myJSONArrayOutrosDiasSegundo = null;
        JSONArray myJSONArrayOutrosDiasTerceiro = null;


        // Both input types must contain an events array; getJSONArray throws if it is missing.
        if (dadosFavoritos != null) {
            if(dadosFavoritos instanceof JSONObject) {
                myJSONArrayFavoritos = ((JSONObject) dadosFavoritos).getJSONArray("events");
            }
            else{
                myJSONArrayFavoritos = new JSONObject((String) dadosFavoritos).getJSONArray("events");
            }
        }
        // The second feed is parsed directly and must have an events array.
        if (dadosOntem != null) {
            myJSONArrayOutrosDiasSegundo = new JSONObject(dadosOntem).getJSONArray("events");
        }
        // As in getMuitoMaisTransmissoes, tomorrow's events are used only when they parse as a
        // JSON array; otherwise that pass is skipped.
        if (dadosAmanha != null) {
            JSONObject myJSONObjectAmanha = new JSONObject(dadosAmanha);
            JSONTokener myJSONTokenAmanha = new JSONTokener(myJSONObjectAmanha.get("events").toString());
            Object objNextAmanha = myJSONTokenAmanha.nextValue();
            if (objNextAmanha instanceof JSONArray) {
                myJSONArrayOutrosDiasTerceiro = myJSONObjectAmanha.getJSONArray("events");

            }


        }
        // One category map is shared by the three passes so every kept match points at the same
        // collection of category names.
        HashMap<String,String> mapaAux = new HashMap<>();


        // The passes run favorites, then the second feed, then the third; a match appearing in
        // more than one feed ends up with the object from the last pass.
        verificaMontaTransmissao(myJSONArrayFavoritos, distribuicaoApp, mapaPartidas, listaCompleta, myConfigApp,mapaAux);
        verificaMontaTransmissao(myJSONArrayOutrosDiasSegundo, distribuicaoApp, mapaPartidas, listaCompleta, myConfigApp,mapaAux);
        verificaMontaTransmissao(myJSONArrayOutrosDiasTerceiro, distribuicaoApp, mapaPartidas, listaCompleta, myConfigApp,mapaAux);


        //Convertendo o mapa em lista
        ArrayList<Transmissao> listaPartidas = new ArrayList<>(mapaPartidas.values());
        // The returned list reflects the whole map, including any entries the caller put in before
        // this call.
        return listaPartidas;


    }

    /**
     * Adds to the shared map every event that passes the championship filter and starts on the
     * device's current calendar day. A null or empty array does nothing.
     */
    private void verificaMontaTransmissao(JSONArray dadosJson, DistribuicaoApp distribuicaoApp, HashMap<Long, Transmissao> mapaPartidas, ArrayList<Campeonato> listaCompleta, Configuracao myConfigApp, HashMap<String,String>  mapaCategorias) throws Exception {

        if (dadosJson != null && dadosJson.length() > 0) {
            // The unique tournament id defaults to "0" and is set again for every event, so one
            // event's id never leaks into the next.
            String idUniqueTournament = "0";
            Transmissao myTransmissao;
            // A date-only pattern lets the start date be compared with today as text, ignoring the
            // time of day.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

            //Verificando quais transmissoes vao montar na lista ou nao.
            for (int i = 0; i < dadosJson.length(); i++) {

                // Every event must have a tournament object, and below, tournament.category.name
                // is required too.
                if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("uniqueTournament", dadosJson.getJSONObject(i).getJSONObject("tournament").keys())) {
                    if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("id", dadosJson.getJSONObject(i).getJSONObject("tournament").getJSONObject("uniqueTournament").keys()))
                        idUniqueTournament = dadosJson.getJSONObject(i).getJSONObject("tournament").getJSONObject("uniqueTournament").getString("id");
                    else
                        idUniqueTournament = "0";
                } else {
                    idUniqueTournament = "0";
                }
                // The category name (a country such as Brazil) and the tournament id decide
                // whether the match is kept; only accepted events are built.
                if (precisaCriarObjetoTransmissao(distribuicaoApp, listaCompleta, myConfigApp, dadosJson.getJSONObject(i).getJSONObject("tournament").getJSONObject("category").getString("name"),
                        idUniqueTournament
                )) {
                    // Events are built only after passing the filter, which avoids parsing teams
                    // and scores for matches that would be discarded.
                    myTransmissao = getMontarTransmissao(dadosJson.getJSONObject(i),mapaCategorias);

                    //Somente as partidas do dia atual entram no mapa
                    if (myTransmissao != null && myTransmissao.getDataTransmissao() != null
                            && sdf.format(new Date()).equals(sdf.format(myTransmissao.getDataTransmissao()))) {

                        // Only events whose dd/MM/yyyy start date equals today's in the device
                        // zone are kept; an event starting yesterday at 23:30 is dropped even
                        // though it may still be in play.
                        mapaPartidas.put(myTransmissao.getId(), myTransmissao);

                    }

                }
            }
            }

    }

    /**
     * Rebuilds the list grouped by localized status text in a fixed order: in progress, created,
     * finished, cancelled, postponed. Items keep their original order inside each group, and an
     * item whose status matches none of the five is left out of the result.
     */
    private ArrayList<Transmissao> ordenaTransmissaoIternacional(ArrayList<Transmissao> lista, Context context) {
        ArrayList<Transmissao> myNovaLista = new ArrayList<Transmissao>();

        for (Transmissao item : lista) {
            if (item.getStatus(context).equals(context.getString(R.string.em_andamento)))
                myNovaLista.add(item);
        }

        for (Transmissao item : lista) {

            if (item.getStatus(context).equals(context.getString(R.string.criada)))
                myNovaLista.add(item);
        }
        for (Transmissao item : lista) {

            if (item.getStatus(context).equals(context.getString(R.string.encerrada)))
                myNovaLista.add(item);
        }
        for (Transmissao item : lista) {
            if (item.getStatus(context).equals(context.getString(R.string.cancelada)))
                myNovaLista.add(item);
        }
        for (Transmissao item : lista) {
            if (item.getStatus(context).equals(context.getString(R.string.adiado)))
                myNovaLista.add(item);
        }
        return myNovaLista;

    }

    /**
     * Decides whether a match belongs in the list. A championship marked favorite ("S") always
     * passes; it is looked up in the configuration's list when that list is non-empty, otherwise
     * in the full championship list. Failing that, null or ESTADUAIS, RUSSIA2018 and FULL
     * distributions reject the match, and other distributions accept it only when the category
     * name matches the configured country.
     */
    private Boolean precisaCriarObjetoTransmissao(DistribuicaoApp distribuicaoApp, ArrayList<Campeonato> listaCompleta, Configuracao myConfigApp, String aux, String idUniqueTournament) {

        Boolean transmissaoLideres = Boolean.TRUE;
        Boolean transmissaoMais = Boolean.FALSE;

        // A configuration with its own championship list takes precedence, and the full list is
        // not consulted even if the id is absent from the configuration.
        if (myConfigApp != null && myConfigApp.getCampeonatos() != null && myConfigApp.getCampeonatos().size() > 0) {
            for (Campeonato campeonato : myConfigApp.getCampeonatos()) {

                // The ids are compared as text, so a match whose tournament id defaulted to "0"
                // passes only if a championship has that id.
                if (campeonato != null && campeonato.getIdCampeonato() != null
                        && campeonato.getIdCampeonato().equals(idUniqueTournament)) {
                    // getFavorito is compared with "S" directly, so a championship with that id
                    // must have a favorite flag set.
                    if ((campeonato != null && campeonato.getFavorito().equals("S"))) {

                        return transmissaoLideres;

                    }
                }


            }
        } else if (listaCompleta != null) {
            // The fallback uses the full championship list with the same favorite rule.
            for (Campeonato campeonato : listaCompleta) {


                if (campeonato != null && (campeonato.getIdCampeonato() != null && (idUniqueTournament != null && campeonato.getIdCampeonato().equals(idUniqueTournament)))) {
                    if ((campeonato != null && campeonato.getFavorito().equals("S"))) {

                        return transmissaoLideres;

                    }

                }
            }
        }
        // A non-favorite match is always rejected for these distributions, whatever its country.
        if (distribuicaoApp == null || distribuicaoApp == DistribuicaoApp.ESTADUAIS
                || distribuicaoApp == DistribuicaoApp.RUSSIA2018 || distribuicaoApp == DistribuicaoApp.FULL) {
            return transmissaoMais;
        } else {
            // This branch reads the country ISO code from the configuration, so it expects a
            // non-null configuration. The category name must match exactly, while the ISO code is
            // compared ignoring case: category "Brazil" with code "br" is accepted.
            if (aux.equals("Brazil") && myConfigApp.getISOPais().equalsIgnoreCase("BR")) {
                return transmissaoLideres;
            } else if (aux.equals("Colombia") && myConfigApp.getISOPais().equalsIgnoreCase("CO")) {
                return transmissaoLideres;
            } else if (aux.equals("Peru") && myConfigApp.getISOPais().equalsIgnoreCase("PE")) {
                return transmissaoLideres;
            } else if (aux.equals("Argentina") && myConfigApp.getISOPais().equalsIgnoreCase("AR")) {
                return transmissaoLideres;
            } else if (aux.equals("Paraguay") && myConfigApp.getISOPais().equalsIgnoreCase("PY")) {
                return transmissaoLideres;
            } else if (aux.equals("Spain") && myConfigApp.getISOPais().equalsIgnoreCase("ES")) {
                return transmissaoLideres;
            } else if (aux.equals("Portugal") && myConfigApp.getISOPais().equalsIgnoreCase("PT")) {
                return transmissaoLideres;
            } else if (aux.equals("Chile") && myConfigApp.getISOPais().equalsIgnoreCase("CL")) {
                return transmissaoLideres;
            } else if (aux.equals("Uruguay") && myConfigApp.getISOPais().equalsIgnoreCase("UY")) {
                return transmissaoLideres;
            } else if (aux.equals("Venezuela") && myConfigApp.getISOPais().equalsIgnoreCase("VE")) {
                return transmissaoLideres;
            } else {
                // Any other category, or a country whose code does not match the configuration, is
                // rejected.
                return transmissaoMais;
            }

        }

    }

    /**
     * Builds one Transmissao from a single event object and records its category in the shared
     * map. tournament.name, tournament.category.name, id, customId, status, both teams with name
     * and id, both score objects and startTimestamp are read without checks, so an event lacking
     * any of them throws JSONException.
     */
    public Transmissao getMontarTransmissao(JSONObject jsonObject, HashMap<String,String> mapaCategorias) throws JSONException {

        Transmissao myTransmissao = new Transmissao();
        Clube myClube;
        String aux = "";
        String idUniqueTournament = "0";
        // The tournament name is combined with the category below to form the championship label.
        aux = jsonObject.getJSONObject("tournament").getString("name");
        // The unique tournament id defaults to "0" when uniqueTournament or its id is missing.
        if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("uniqueTournament", jsonObject.getJSONObject("tournament").keys()) && FuncoesBo.getInstance().verificaSeTemChaveJsonObject("id", jsonObject.getJSONObject("tournament").getJSONObject("uniqueTournament").keys())) {
            idUniqueTournament = jsonObject.getJSONObject("tournament").getJSONObject("uniqueTournament").getString("id");
        }
        String categoria = jsonObject.getJSONObject("tournament").getJSONObject("category").getString("name");
        // Using the category as both key and value makes the map act as a set of category names,
        // and because the map is passed in, entries accumulate across every match built with it.
        mapaCategorias.put(categoria,categoria);
        // The label is "category - tournament", for example "Brazil - Cup".
        myTransmissao.setNomeCapeonado(categoria + " - " + aux);
        myTransmissao.setIdCampeonato(idUniqueTournament);
        myTransmissao.setPais(categoria);
        myTransmissao.setId(jsonObject.getLong("id"));
        myTransmissao.setCustomId(jsonObject.getString("customId"));
        myTransmissao.setDecricaoStatus(jsonObject.getJSONObject("status").getString("description"));

        //Construindo o time da casa
        myClube = new Clube();
        myClube.setNome(jsonObject.getJSONObject("homeTeam").getString("name"));
        myClube.setId(jsonObject.getJSONObject("homeTeam").getInt("id"));
        // The crest address is derived from the team id through ServidoresEnderecos.IMAGENS, so
        // nothing further is read for it.
        myClube.setUrl_escudo_png(ServidoresEnderecos.IMAGENS(String.valueOf(myClube.getId())));

        // The check searches the serialized score object for the text display instead of its keys.
        // An empty score object {} leaves placar unset, and penalties are read only when a
        // displayed score exists.
        if (jsonObject.getJSONObject("homeScore").toString().contains("display")) {
            myClube.setPlacar(jsonObject.getJSONObject("homeScore").getString("display"));
            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("penalties", jsonObject.getJSONObject("homeScore").keys()))
                myClube.setPenalti(jsonObject.getJSONObject("homeScore").getString("penalties"));
        }
        // The aggregate score is set only when its text appears in the home score object.
        if (jsonObject.getJSONObject("homeScore").toString().contains("aggregated")) {
            myClube.setPlacarAgregado(jsonObject.getJSONObject("homeScore").getString("aggregated"));
        }
        myTransmissao.setTimeCasa(myClube);

        //Construindo o time do Visitante
        myClube = new Clube();
        myClube.setNome(jsonObject.getJSONObject("awayTeam").getString("name"));
        myClube.setId(jsonObject.getJSONObject("awayTeam").getInt("id"));
        myClube.setUrl_escudo_png(ServidoresEnderecos.IMAGENS(String.valueOf(myClube.getId())));

        // The away score follows the same rules as the home score: display first, then optional
        // penalties and aggregate.
        if (jsonObject.getJSONObject("awayScore").toString().contains("display")) {
            myClube.setPlacar(jsonObject.getJSONObject("awayScore").getString("display"));
            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("penalties", jsonObject.getJSONObject("awayScore").keys()))
                myClube.setPenalti(jsonObject.getJSONObject("awayScore").getString("penalties"));
        }
        if (jsonObject.getJSONObject("awayScore").toString().contains("aggregated")) {
            myClube.setPlacarAgregado(jsonObject.getJSONObject("awayScore").getString("aggregated"));
        }
        myTransmissao.setVisitante(myClube);
        // The raw status type goes into setStatus, while the human-readable description was stored
        // earlier with setDecricaoStatus.
        myTransmissao.setStatus(jsonObject.getJSONObject("status").getString("type"));
        // The round is optional and stays unset for events without roundInfo.
        if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("roundInfo", jsonObject.keys())) {
            myTransmissao.setFaseRodada(jsonObject.getJSONObject("roundInfo").getString("round"));
        }
        SimpleDateFormat formatoSaida =
                new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
        formatoSaida.setTimeZone(TimeZone.getTimeZone(TimeZone.getDefault().getID()));
        // startTimestamp is read as text, turned into a Date by FuncoesBo.stringLongToDate, and
        // formatted as dd/MM/yyyy HH:mm in the device's default zone and locale.
        String textoData = formatoSaida.format(FuncoesBo.stringLongToDate(jsonObject.getString("startTimestamp")));
        myTransmissao.setData(textoData);
        // The Date itself is kept as well because verificaMontaTransmissao compares its calendar
        // day with today.
        myTransmissao.setDataTransmissao(FuncoesBo.stringLongToDate(jsonObject.getString("startTimestamp")));

        // Every match built with the same map shares that map by reference, so it lists all
        // categories seen so far, not only this match's.
        myTransmissao.setMyMap(mapaCategorias);

        return myTransmissao;
    }

    /**
     * Finds a TV channel name for an event in one country. It downloads the country channel lists,
     * takes the channel ids under the given country code, and then downloads each channel's vote
     * data in turn until one yields a channel name. It returns null when nothing matches, making
     * one network request per channel tried.
     */
    public String getCanalTransmissao(String eventId, String countryCode) throws JSONException {
        String indexCanal = null;
        JSONArray arrayVotes = null;
        String canais = FuncoesBo.getInstance().getJSONFromAPI("https://api.sofascore.com/api/v1/tv/event/" + eventId + "/country-channels");
        JSONObject canaisTransmissao = null;
        if (canais!=null) {
            canaisTransmissao = new JSONObject(canais);
        }
        // The country code must match a key under countryChannels exactly; codes are not
        // normalized, so a lower-case code would find nothing.
        if (canaisTransmissao != null && FuncoesBo.getInstance().verificaSeTemChaveJsonObject("countryChannels",canaisTransmissao.keys())
         && FuncoesBo.getInstance().verificaSeTemChaveJsonObject(countryCode,canaisTransmissao.getJSONObject("countryChannels").keys())) {
            arrayVotes = canaisTransmissao.getJSONObject("countryChannels").getJSONArray(countryCode);
        }
        if(arrayVotes!=null) {
            for (int i = 0; i < arrayVotes.length(); i++) {
                // Each channel id from the array is placed straight into the votes address; a null
                // download is skipped and the next channel is tried.
                String dadosCanaisVoto = FuncoesBo.getInstance().getJSONFromAPI("https://api.sofascore.com/api/v1/tv/channel/" + arrayVotes.get(i) + "/event/" + eventId + "/votes");
                JSONObject nomeCanal = null;
                if (dadosCanaisVoto != null) {
                    nomeCanal = new JSONObject(dadosCanaisVoto);
                }
                // A vote response counts only when it has tvChannelVotes, then tvChannel, then
                // name; anything missing moves on to the next channel.
                if (nomeCanal != null && FuncoesBo.getInstance().verificaSeTemChaveJsonObject("tvChannelVotes", nomeCanal.keys())
                 && FuncoesBo.getInstance().verificaSeTemChaveJsonObject("tvChannel",nomeCanal.getJSONObject("tvChannelVotes").keys())
                 && FuncoesBo.getInstance().verificaSeTemChaveJsonObject("name",nomeCanal.getJSONObject("tvChannelVotes").getJSONObject("tvChannel").keys())) {
                    indexCanal = nomeCanal.getJSONObject("tvChannelVotes").getJSONObject("tvChannel").getString("name");
                    // Returns the first usable name in array order, so later channels are never
                    // fetched.
                    return indexCanal;
                }
            }
        }

    // Null covers a failed download, a missing country, an empty channel list, and channels whose
    // vote data lacked a name.
    return null;
    }
}
