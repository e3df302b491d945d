/*
 * Fills the inherited FichaJogo fields with the home team's data. Both constructors read the same
 * keys, one from a passed JSON object or a fallback, the other only through
 * carregaUltimosDadosActivity. The game comes from the jogo string via Gson, and the three lineup
 * lists come from the TimeMandante keys.
 */
package br.com.draledor.Fragments;

import br.com.draledor.Model.Jogo;
import br.com.draledor.Model.Mensagem;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Telas.FormPadrao.FichaJogo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FichaJogoMandanteFragments extends FichaJogo {

    /**
     * A null argument falls back to carregaUltimosDadosActivity. Missing jogo or idJogo keys throw
     * JSONException, while missing lineup keys give empty lists.
     */
    public FichaJogoMandanteFragments(JSONObject dados) throws JSONException {
        this.dados = (dados != null) ? dados : carregaUltimosDadosActivity(this.getClass());
        this.jogo = new Gson().fromJson(this.dados.getString("jogo"), Jogo.class);
        // Each lineup is stored as a JSON string, and the anonymous TypeToken keeps the element
        // type Mensagem for Gson.
        this.escalacaoTitular = (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("escalacaoTitularTimeMandante", this.dados.keys())) ? new Gson().fromJson(this.dados.getString("escalacaoTitularTimeMandante"), new TypeToken<ArrayList<Mensagem>>() {
        }.getType()) : new ArrayList<Mensagem>();
        this.escalacaoReserva = (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("escalacaoReservaTimeMandante", this.dados.keys())) ? new Gson().fromJson(this.dados.getString("escalacaoReservaTimeMandante"), new TypeToken<ArrayList<Mensagem>>() {
        }.getType()) : new ArrayList<Mensagem>();
        this.escalacao = (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("escalacaoTimeMandante", this.dados.keys())) ? new Gson().fromJson(this.dados.getString("escalacaoTimeMandante"), new TypeToken<ArrayList<Mensagem>>() {
        }.getType()) : new ArrayList<Mensagem>();
        this.idJogo = this.dados.getString("idJogo");


    }

    /**
     * No-argument constructor that reads its data only through carregaUltimosDadosActivity, with
     * the same key rules as the other constructor.
     */
    public FichaJogoMandanteFragments() throws JSONException {
        this.dados = carregaUltimosDadosActivity(this.getClass());
        this.jogo = new Gson().fromJson(this.dados.getString("jogo"), Jogo.class);
        this.escalacaoTitular = (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("escalacaoTitularTimeMandante", this.dados.keys())) ? new Gson().fromJson(this.dados.getString("escalacaoTitularTimeMandante"), new TypeToken<ArrayList<Mensagem>>() {
        }.getType()) : new ArrayList<Mensagem>();
        this.escalacaoReserva = (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("escalacaoReservaTimeMandante", this.dados.keys())) ? new Gson().fromJson(this.dados.getString("escalacaoReservaTimeMandante"), new TypeToken<ArrayList<Mensagem>>() {
        }.getType()) : new ArrayList<Mensagem>();
        this.escalacao = (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("escalacaoTimeMandante", this.dados.keys())) ? new Gson().fromJson(this.dados.getString("escalacaoTimeMandante"), new TypeToken<ArrayList<Mensagem>>() {
        }.getType()) : new ArrayList<Mensagem>();
        this.idJogo = this.dados.getString("idJogo");
    }

}
