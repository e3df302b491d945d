/*
 * Fetches a transfer-market JSON array through FuncoesBo and converts each entry into a Transacao.
 * Each Transacao holds one departing-player record and a list of arriving records. transacoes only
 * performs the request, and getTransacoes parses the array it returns. The instance keeps the last
 * parsed list in a field that each parse replaces.
 */
package br.com.draledor.Regras;

import br.com.draledor.Model.JogadorChegando;
import br.com.draledor.Model.JogadorSaindo;
import br.com.draledor.Model.Transacao;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class TransacoesBo {
    private static TransacoesBo ourInstance = new TransacoesBo();

    public static TransacoesBo getInstance() {
        return ourInstance;
    }
    /**
     * Reassigned to a new list on every getTransacoes call, so a list returned earlier is not
     * modified by later calls.
     */
    private ArrayList<Transacao> transacoes = new ArrayList<>();

    public JSONArray transacoes() throws JSONException {
        String url = "https://esporte.uol.com.br/futebol/mercado-da-bola/_servicos/transacoes.json";

        return FuncoesBo.getInstance().postTransacoes(url);
    }

    /**
     * A null array gives an empty list. Otherwise every entry requires titulo, created, descricao,
     * collection4, imagem, collection2.time and collection3, and a missing one throws
     * JSONException.
     */
    public ArrayList<Transacao> getTransacoes(JSONArray jsonArray) throws Exception{
        transacoes = new ArrayList<>();
        ArrayList<JogadorChegando> jc = new ArrayList<>();
        JogadorChegando jogadorChegando = new JogadorChegando();
        if(jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                Transacao transacao = new Transacao();
                JogadorSaindo jogadorSaindo = new JogadorSaindo();
                jogadorSaindo.setTitulo(jsonArray.getJSONObject(i).getString("titulo"));
                jogadorSaindo.setDataCriacao(jsonArray.getJSONObject(i).getString("created"));
                jogadorSaindo.setDescricao(jsonArray.getJSONObject(i).getString("descricao"));
                jogadorSaindo.setCollection4(jsonArray.getJSONObject(i).getString("collection4"));
                jogadorSaindo.setUrlImagem(jsonArray.getJSONObject(i).getString("imagem"));
                // The check searches the serialized time object for the text nome-completo, so it
                // matches the key or any value containing that text. When the text is absent, the
                // team fields stay unset.
                if(jsonArray.getJSONObject(i).getJSONObject("collection2").getJSONObject("time").toString().contains("nome-completo")){
                    jogadorSaindo.setNome_completo(jsonArray.getJSONObject(i).getJSONObject("collection2").getJSONObject("time").getString("nome-completo"));
                    jogadorSaindo.setSigla(jsonArray.getJSONObject(i).getJSONObject("collection2").getJSONObject("time").getString("sigla"));
                    jogadorSaindo.setNome_comum(jsonArray.getJSONObject(i).getJSONObject("collection2").getJSONObject("time").getString("nome-comum"));
                    jogadorSaindo.setPais(jsonArray.getJSONObject(i).getJSONObject("collection2").getJSONObject("time").getJSONObject("pais").getString("nome"));
                }
                transacao.setJogadorSaindo(jogadorSaindo);


                JSONArray jsonArray1 = jsonArray.getJSONObject(i).getJSONArray("collection3");
                ArrayList<JogadorChegando> jogadorChegandoList = new ArrayList<>();
                for (int ii = 0; ii < jsonArray1.length(); ii++) {
                    jogadorChegando = new JogadorChegando();
                    // Status is read only inside this check, so an arriving entry without team
                    // details has no status.
                    if(jsonArray1.getJSONObject(ii).getJSONObject("time").toString().contains("nome-completo")) {
                        jogadorChegando.setNome_completo(jsonArray1.getJSONObject(ii).getJSONObject("time").getString("nome-completo"));
                        jogadorChegando.setStatus(jsonArray1.getJSONObject(ii).getString("status"));
                        jogadorChegando.setNome_comum(jsonArray1.getJSONObject(ii).getJSONObject("time").getString("nome-comum"));
                    }
                    if(jsonArray1.getJSONObject(ii).getJSONObject("time").toString().contains("nome-completo")) {
                        jogadorChegando.setPais(jsonArray1.getJSONObject(ii).getJSONObject("time").getJSONObject("pais").getString("nome"));
                    }
                    // Each arriving entry is added even when none of its fields were set.
                    jogadorChegandoList.add(jogadorChegando);
                }
                transacao.setJogadorChegandos(jogadorChegandoList);
                transacoes.add(transacao);
            }
        }
        return transacoes;
    }
}
