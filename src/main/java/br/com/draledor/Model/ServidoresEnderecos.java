/*
 * Holds the network addresses the program builds requests from: the backend.example hosts,
 * SofaScore's API and a 365Scores feed. Fixed addresses are static String fields. The SofaScore
 * tournament addresses come from instance methods that splice idCampeonato and idTemporada into a
 * path, while IMAGENS and IMAGENS_ATLETAS do the same statically for a single id. Nothing here
 * opens a connection. Loading the class runs FuncoesBo.getInstance() twice to fill the dates in
 * SERVIDOR_VIDEOS.
 */
package br.com.draledor.Model;

import br.com.draledor.Regras.FuncoesBo;

public class ServidoresEnderecos {

    /**
     * Each address is a public static field that is not final, so assigning a new value changes it
     * for every reader in the process. This one ends in a slash, so a file name appended after it
     * forms the full path.
     */
    public static String SERVIDOR_IMAGENS = "https://backend.example/imagens/";

    public static String SERVIDOR_INFORMACAO_USUARIOS = "https://backend.example/app/informacoesUsuarios";

    public static String EMAIL_MARKETING = "https://backend.example/app/emailMarketing/";

    public static String SERVIDOR_TORCIDA = "https://backend.example/app/";

    /**
     * Ends in "image_", and the team-logo base below ends in "football_", so an id appended to
     * either completes the file name; no extension is added here.
     */
    public static String SERVIDOR_IMAGENS_JOGADORES_SS = "https://www.sofascore.com/images/player/image_";

    public static String SERVIDOR_IMAGENS_SS = "https://www.sofascore.com/images/team-logo/football_";

    /**
     * Ends with a slash, so an appended flag name becomes the last path segment.
     */
    public static String SERVIDOR_IMAGENS_PAISES = "https://www.sofascore.com/static/images/flags/";

    public static String SERVIDOR_CAMPEONATOS = "https://backend.example/app/ApiSofaScore";

    public static String SERVIDOR_CAMPEONATOS_COPA_MUNDO = "https://backend.example/app/ApiSofaScore/copamundo";

    public static String SERVIDOR_CAMPEONATOS_CHILE = "https://legacy-backend.example/app/campeonatoschile";

    public static String SERVIDOR_CAMPEONATOS_PARAGUAI = "http://backend.example/app/campeonatosparaguai";

    public static String SERVIDOR_CAMPEONATOS_COLOMBIA = "http://legacy-backend.example/app/campeonatoscolombia";

    public static String SERVIDOR_CAMPEONATOS_ARGENTINA = "https://legacy-backend.example/app/campeonatosargentina";

    public static String SERVIDOR_CAMPEONATOS_PERU = "https://legacy-backend.example/app/campeonatosperu";

    public static String SERVIDOR_CAMPEONATOS_ESPANHA = "http://backend.example/app/campeonatosespanha";

    public static String SERVIDOR_CAMPEONATOS_ESTADUAIS = "https://backend.example/app/campeonatosestaduaisbrasil";

    /**
     * Ends with a slash, like SERVIDOR_IMAGENS, so it acts as a prefix for a further segment.
     */
    public static String SERVIDOR_NOTICIAS = "http://legacy-backend.example/app/noticias/";

    /**
     * The whole query is fixed text with no part filled in at run time, so changing the feed means
     * editing this literal.
     */
    public static String SERVIDOR_NOTICIAS_365 = "http://mobilews.365scores.com//Data/News/?&tz=63&Lang=31&OnlyInLang=True&uc=21&OnlyInCountry=False&NewsType=1&Competitions=113,572&Competitors=132,1215&Games=1&LimitNews=True&MinNewsItems=0&MaxNewsItems=30";

    /**
     * The date range is computed once, when the class is first initialised, so startdate and
     * enddate keep that moment's values for as long as the process runs. The dates come from
     * FuncoesBo.getDezDiasAnterioresComBarras and getDiaAtualComBarras.
     */
    public static String SERVIDOR_VIDEOS =
            "http://mobilews.365scores.com//Data/Games/Cached/?" +
                    "competitions=113,572,11,17,102,381" +
                    "&games=" +
                    "&startdate=" + FuncoesBo.getInstance().getDezDiasAnterioresComBarras() +
                    "&enddate=" + FuncoesBo.getInstance().getDiaAtualComBarras() +
                    "&FullCurrTime=true&onlyvideos=true&withExpanded=true&ShowNAOdds=true";

    public static String SERVIDOR_ATUALIZA_TEMPORADAS_CAMPEONATOS = "https://backend.example/app/campeonatos/atualizaTemporadaCampeonato";

    public static String SERVIDOR_CONSULTA_BOLAO = "https://backend.example/app/bolao/consultabolao";

    public static String SERVIDOR_INSERI_BOLAO = "https://backend.example/app/bolao/inseribolao";

    public static String SERVIDOR_INSERI_NOVO_BOLAO = "https://backend.example/app/bolao/inserirnovobolao";

    public static String SERVIDOR_CONSULTA_BOLAO_POR_EMAIL = "https://backend.example/app/bolao/consultarbolaoporemail";

    public static String SERVIDOR_INSCRICAO_BOLAO = "https://backend.example/app/bolao/increverbolao";

    public static String SERVIDOR_CONSULTA_BOLA_POR_RODADA = "https://backend.example/app/bolao/consultabolaorodada";

    public static String SERVIDOR_POST_RESULTADOS = "https://backend.example/app/bolao/posteesutados";

    public static String SERVIDOR_BOLAO_HISTORICO = "https://backend.example/app/bolao/consultahistoricocampeonato";

    public static String SERVIDOR_CONSULTA_JOGOS_BOLAO = "https://backend.example/app/bolao/consultajogosbolao";

    public static String SERVIDOR_BOLAO_MELHORES_POR_MES = "https://backend.example/app/bolao/consultarmelhorespormes";

    public static String SERVIDOR_PESQUISAR_BOLAO_PUBLICO_OU_POR_HASH_CONTROLE = "https://backend.example/app/bolao/participarbolao";

    public static String VERSAO_ATUAL_APP = "https://backend.example/app/versaoApp";

    public static String INFORMACOES_DISPOSITIVO = "https://backend.example/app/informacoes";

    public static String ESTATISTICAS_DATA = "https://backend.example/app/estatisticas/data";

    /**
     * ESTATISTICAS_APP is the only statistics address that ends in a slash, so appending "x" gives
     * .../app/estatisticas/x, while its siblings name one fixed endpoint each.
     */
    public static String ESTATISTICAS_APP = "https://backend.example/app/estatisticas/";

    public static String ESTATISTICAS_OBTER_INFORMACOES = "https://backend.example/app/estatisticas/obterInformacoes";

    public static String ESTATISTICAS_EMAIL = "https://backend.example/app/estatisticas/email";

    public static String ESTATISTICAS_MENSAL = "https://backend.example/app/estatisticas/mensal";

    public static String ESTATISTICAS_ANUAL = "https://backend.example/app/estatisticas/anual";

    /**
     * An instance method, so callers need a ServidoresEnderecos object even though no instance
     * state is read. It returns exactly the same URL as RODADA_ATUAL.
     */
    public String JOGOS_SEMANA_ATUAL(String idCampeonato, String idTemporada) {
        return "https://www.sofascore.com/u-tournament/" + idCampeonato + "/season/" + idTemporada + "/json";
    }

    /**
     * DADOS_JOGO and ESCALACAO_JOGO hold the same text and end in a slash, so an event id appended
     * after either forms the event path.
     */
    public static String DADOS_JOGO = "https://api.sofascore.com/api/v1/event/";

    public static String ESCALACAO_JOGO = "https://api.sofascore.com/api/v1/event/";

    public String RODADA_ATUAL(String idCampeonato, String idTemporada) {
        return "https://www.sofascore.com/u-tournament/" + idCampeonato + "/season/" + idTemporada + "/json";
    }

    /**
     * Ends in "/events/round/", so a round number must be appended. For example, idCampeonato "7"
     * and idTemporada "10" give .../unique-tournament/7/season/10/events/round/.
     */
    public String TABELA(String idCampeonato, String idTemporada) {
        return "https://api.sofascore.com/api/v1/unique-tournament/" + idCampeonato + "/season/" + idTemporada + "/events/round/";
    }

    /**
     * Arguments are concatenated without URL encoding, so a null argument becomes the literal text
     * "null" in the path. For example, ("7", "10") gives
     * .../unique-tournament/7/season/10/standings/total.
     */
    public String CLASSIFICACAO(String idCampeonato, String idTemporada) {
        return "https://api.sofascore.com/api/v1/unique-tournament/" + idCampeonato + "/season/" + idTemporada + "/standings/total";
    }

    /**
     * The knockout builders all follow .../events/round/<number>/slug/<slug>. Variants named _2,
     * _3 or _4 change only the round number or slug, or add "/prefix/Preliminary".
     */
    public String QUARTAS(String idCampeonato, String idTemporada) {
        return "https://api.sofascore.com/api/v1/unique-tournament/" + idCampeonato + "/season/" + idTemporada + "/events/round/3/slug/quarterfinals";
    }

    /**
     * Identical to QUARTAS except for the added "/prefix/Preliminary" suffix.
     */
    public String QUARTAS_2(String idCampeonato, String idTemporada) {
        return "https://api.sofascore.com/api/v1/unique-tournament/" + idCampeonato + "/season/" + idTemporada + "/events/round/3/slug/quarterfinals/prefix/Preliminary";
    }

    /**
     * QUARTAS_3 and QUARTAS_4 use the singular slug "quarterfinal", with round 4 and round 27
     * respectively.
     */
    public String QUARTAS_3(String idCampeonato, String idTemporada) {
        return "https://api.sofascore.com/api/v1/unique-tournament/" + idCampeonato + "/season/" + idTemporada + "/events/round/4/slug/quarterfinal";
    }

    public String QUARTAS_4(String idCampeonato, String idTemporada) {
        return "https://api.sofascore.com/api/v1/unique-tournament/" + idCampeonato + "/season/" + idTemporada + "/events/round/27/slug/quarterfinal";
    }

    public String SEMI(String idCampeonato, String idTemporada) {
        return "https://api.sofascore.com/api/v1/unique-tournament/" + idCampeonato + "/season/" + idTemporada + "/events/round/2/slug/semifinals";
    }

    /**
     * SEMI_2 is SEMI plus the Preliminary suffix; SEMI_3 keeps round 2 but uses the singular slug,
     * and SEMI_4 moves to round 28.
     */
    public String SEMI_2(String idCampeonato, String idTemporada) {
        return "https://api.sofascore.com/api/v1/unique-tournament/" + idCampeonato + "/season/" + idTemporada + "/events/round/2/slug/semifinals/prefix/Preliminary";
    }

    public String SEMI_3(String idCampeonato, String idTemporada) {
        return "https://api.sofascore.com/api/v1/unique-tournament/" + idCampeonato + "/season/" + idTemporada + "/events/round/2/slug/semifinal";
    }

    public String SEMI_4(String idCampeonato, String idTemporada) {
        return "https://api.sofascore.com/api/v1/unique-tournament/" + idCampeonato + "/season/" + idTemporada + "/events/round/28/slug/semifinal";
    }

    public String FINAL(String idCampeonato, String idTemporada) {
        return "https://api.sofascore.com/api/v1/unique-tournament/" + idCampeonato + "/season/" + idTemporada + "/events/round/29/slug/final";
    }

    /**
     * Uses round 1 with the Preliminary suffix, whereas FINAL uses round 29 with no suffix.
     */
    public String FINAL_2(String idCampeonato, String idTemporada) {
        return "https://api.sofascore.com/api/v1/unique-tournament/" + idCampeonato + "/season/" + idTemporada + "/events/round/1/slug/final/prefix/Preliminary";
    }

    /**
     * Shares round 4 with QUARTAS_3, so only the slug "18" distinguishes the two paths.
     */
    public String OITAVAS(String idCampeonato, String idTemporada) {
        return "https://api.sofascore.com/api/v1/unique-tournament/" + idCampeonato + "/season/" + idTemporada + "/events/round/4/slug/18";
    }

    /**
     * Ends with a slash, so a further segment is appended after team-of-the-week.
     */
    public String TIME_DA_SEMANA(String idCampeonato, String idTemporada) {
        return "https://api.sofascore.com/api/v1/unique-tournament/" + idCampeonato + "/season/" + idTemporada + "/team-of-the-week/";
    }

    /**
     * Same path as ARTILHEIROS but without a query string.
     */
    public String MELHORES_CAMPEONATOS(String idCampeonato, String idTemporada) {
        return "https://api.sofascore.com/api/v1/unique-tournament/" + idCampeonato + "/season/" + idTemporada + "/statistics";
    }

    /**
     * PRILIMINARY_1, PRILIMINARY_2, ROUND_57 and MATCH3 put their label straight after the round
     * number, with no "slug/" segment, and encode spaces as %20.
     */
    public String PRILIMINARY_1(String idCampeonato, String idTemporada) {
        return "https://api.sofascore.com/api/v1/unique-tournament/" + idCampeonato + "/season/" + idTemporada + "/events/round/1/Preliminary%20Final";
    }

    public String PRILIMINARY_2(String idCampeonato, String idTemporada) {
        return "https://api.sofascore.com/api/v1/unique-tournament/" + idCampeonato + "/season/" + idTemporada + "/events/round/2/Preliminary%20Semifinals";
    }

    public String ROUND_57(String idCampeonato, String idTemporada) {
        return "https://api.sofascore.com/api/v1/unique-tournament/" + idCampeonato + "/season/" + idTemporada + "/events/round/57/R128";
    }

    /**
     * MATCH3 and ROUND_50 both use round 50; this one has the %20-encoded label, while ROUND_50
     * uses slug/match-for-3rd-place.
     */
    public String MATCH3(String idCampeonato, String idTemporada) {
        return "https://api.sofascore.com/api/v1/unique-tournament/" + idCampeonato + "/season/" + idTemporada + "/events/round/50/Match%20for%203rd%20place";
    }

    public String ROUND_1(String idCampeonato, String idTemporada) {
        return "https://api.sofascore.com/api/v1/unique-tournament/" + idCampeonato + "/season/" + idTemporada + "/events/round/1/slug/round-1";
    }

    /**
     * Same slug as ROUND_1 but round 7 instead of 1.
     */
    public String ROUND_1_2(String idCampeonato, String idTemporada) {
        return "https://api.sofascore.com/api/v1/unique-tournament/" + idCampeonato + "/season/" + idTemporada + "/events/round/7/slug/round-1";
    }

    /**
     * The method name's number does not match the path: ROUND_2 uses round 8, and ROUND_2_2 uses
     * round 2.
     */
    public String ROUND_2(String idCampeonato, String idTemporada) {
        return "https://api.sofascore.com/api/v1/unique-tournament/" + idCampeonato + "/season/" + idTemporada + "/events/round/8/slug/round-2";
    }

    public String ROUND_2_2(String idCampeonato, String idTemporada) {
        return "https://api.sofascore.com/api/v1/unique-tournament/" + idCampeonato + "/season/" + idTemporada + "/events/round/2/slug/round-2";
    }

    public String ROUND_14(String idCampeonato, String idTemporada) {
        return "https://api.sofascore.com/api/v1/unique-tournament/" + idCampeonato + "/season/" + idTemporada + "/events/round/14/slug/qualification-round-1";
    }

    /**
     * Same slug as ROUND_14 but round 1; ROUND_15_2 likewise uses round 2 for the ROUND_15 slug.
     */
    public String ROUND_14_2(String idCampeonato, String idTemporada) {
        return "https://api.sofascore.com/api/v1/unique-tournament/" + idCampeonato + "/season/" + idTemporada + "/events/round/1/slug/qualification-round-1";
    }

    public String ROUND_15(String idCampeonato, String idTemporada) {
        return "https://api.sofascore.com/api/v1/unique-tournament/" + idCampeonato + "/season/" + idTemporada + "/events/round/15/slug/qualification-round-2";
    }

    public String ROUND_15_2(String idCampeonato, String idTemporada) {
        return "https://api.sofascore.com/api/v1/unique-tournament/" + idCampeonato + "/season/" + idTemporada + "/events/round/2/slug/qualification-round-2";
    }

    /**
     * DEZESSEIS and TRINTADOIS use numeric slugs, "116" with round 5 and "132" with round 6.
     */
    public String DEZESSEIS(String idCampeonato, String idTemporada) {
        return "https://api.sofascore.com/api/v1/unique-tournament/" + idCampeonato + "/season/" + idTemporada + "/events/round/5/slug/116";
    }

    public String TRINTADOIS(String idCampeonato, String idTemporada) {
        return "https://api.sofascore.com/api/v1/unique-tournament/" + idCampeonato + "/season/" + idTemporada + "/events/round/6/slug/132";
    }

    /**
     * Keeps round 6 from TRINTADOIS but swaps the numeric slug for "round-of-32".
     */
    public String TRINTADOIS_2(String idCampeonato, String idTemporada) {
        return "https://api.sofascore.com/api/v1/unique-tournament/" + idCampeonato + "/season/" + idTemporada + "/events/round/6/slug/round-of-32";
    }

    public String ROUND_3(String idCampeonato, String idTemporada) {
        return "https://api.sofascore.com/api/v1/unique-tournament/" + idCampeonato + "/season/" + idTemporada + "/events/round/3/slug/round-3";
    }

    /**
     * The ROUND_16 family spans rounds 16, 8, 3 and 5 across two slugs; ROUND_16_2 shares round 8
     * with ROUND_2 but has a different slug.
     */
    public String ROUND_16(String idCampeonato, String idTemporada) {
        return "https://api.sofascore.com/api/v1/unique-tournament/" + idCampeonato + "/season/" + idTemporada + "/events/round/16/slug/qualification-round-3";
    }

    public String ROUND_16_2(String idCampeonato, String idTemporada) {
        return "https://api.sofascore.com/api/v1/unique-tournament/" + idCampeonato + "/season/" + idTemporada + "/events/round/8/slug/round-of-16";
    }

    public String ROUND_16_3(String idCampeonato, String idTemporada) {
        return "https://api.sofascore.com/api/v1/unique-tournament/" + idCampeonato + "/season/" + idTemporada + "/events/round/3/slug/qualification-round-3";
    }

    public String ROUND_16_4(String idCampeonato, String idTemporada) {
        return "https://api.sofascore.com/api/v1/unique-tournament/" + idCampeonato + "/season/" + idTemporada + "/events/round/5/slug/round-of-16";
    }

    public String ROUND_17(String idCampeonato, String idTemporada) {
        return "https://api.sofascore.com/api/v1/unique-tournament/" + idCampeonato + "/season/" + idTemporada + "/events/round/17/slug/qualification-round-4";
    }

    public String ROUND_50(String idCampeonato, String idTemporada) {
        return "https://api.sofascore.com/api/v1/unique-tournament/" + idCampeonato + "/season/" + idTemporada + "/events/round/50/slug/match-for-3rd-place";
    }

    /**
     * Uses round 10 despite the name.
     */
    public String ROUND_4(String idCampeonato, String idTemporada) {
        return "https://api.sofascore.com/api/v1/unique-tournament/" + idCampeonato + "/season/" + idTemporada + "/events/round/10/slug/round-4";
    }

    public String ROUND_636(String idCampeonato, String idTemporada) {
        return "https://api.sofascore.com/api/v1/unique-tournament/" + idCampeonato + "/season/" + idTemporada + "/events/round/636/slug/playoff-round";
    }

    /**
     * %2C is an encoded comma, so the fields parameter carries six names separated by commas; the
     * query also fixes group=summary, accumulation=total and limit=20.
     */
    public String ARTILHEIROS(String idCampeonato, String idTemporada) {
        return "https://api.sofascore.com/api/v1/unique-tournament/" + idCampeonato + "/season/" + idTemporada + "/statistics?fields=goals%2CsuccessfulDribbles%2Ctackles%2Cassists%2CaccuratePassesPercentage%2Crating&group=summary&accumulation=total&order=-goals&limit=20";
    }

    /**
     * Static, unlike the tournament builders, and uses the api.sofascore.app host rather than
     * api.sofascore.com; the id is concatenated unencoded.
     */
    public static String IMAGENS(String idTime) {
        return "https://api.sofascore.app/api/v1/team/" + idTime + "/image";
    }

    public static String IMAGENS_ATLETAS(String idAtleta) {
        return "https://api.sofascore.app/api/v1/player/" + idAtleta + "/image";
    }

    /**
     * LOG_APP and SERVIDOR_REMOVER_CONTA are fixed backend.example addresses with no trailing
     * slash.
     */
    public static String LOG_APP = "https://backend.example/app/estatisticas/logapp";

    public static String SERVIDOR_REMOVER_CONTA = "https://backend.example/app/removerConta";
}
