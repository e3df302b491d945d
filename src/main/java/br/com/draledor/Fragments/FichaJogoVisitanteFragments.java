/*
 * Fills the inherited FichaJogo fields with the away team's data. It mirrors the home-team
 * fragment and differs only in reading the TimeVisitante lineup keys. The game comes from the jogo
 * string via Gson, and the required idJogo comes from the same JSON object.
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

public class FichaJogoVisitanteFragments extends FichaJogo {

    /**
     * A null argument falls back to carregaUltimosDadosActivity. Missing jogo or idJogo keys throw
     * JSONException, while missing lineup keys give empty lists.
     */
    public FichaJogoVisitanteFragments(JSONObject dados) throws JSONException {
        this.dados = (dados != null) ? dados : carregaUltimosDadosActivity(this.getClass());
        this.jogo = new Gson().fromJson(this.dados.getString("jogo"), Jogo.class);
        // Each lineup is stored as a JSON string, and the anonymous TypeToken keeps the element
        // type Mensagem for Gson.
        this.escalacaoTitular = (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("escalacaoTitularTimeVisitante", this.dados.keys())) ? new Gson().fromJson(this.dados.getString("escalacaoTitularTimeVisitante"), new TypeToken<ArrayList<Mensagem>>() {
        }.getType()) : new ArrayList<Mensagem>();
        this.escalacaoReserva = (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("escalacaoReservaTimeVisitante", this.dados.keys())) ? new Gson().fromJson(this.dados.getString("escalacaoReservaTimeVisitante"), new TypeToken<ArrayList<Mensagem>>() {
        }.getType()) : new ArrayList<Mensagem>();
        this.escalacao = (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("escalacaoTimeVisitante", this.dados.keys())) ? new Gson().fromJson(this.dados.getString("escalacaoTimeVisitante"), new TypeToken<ArrayList<Mensagem>>() {
        }.getType()) : new ArrayList<Mensagem>();
        this.idJogo = this.dados.getString("idJogo");
    }

    /**
     * No-argument constructor that reads its data only through carregaUltimosDadosActivity, with
     * the same key rules as the other constructor.
     */
    public FichaJogoVisitanteFragments() throws JSONException {
        this.dados = carregaUltimosDadosActivity(this.getClass());
        this.jogo = new Gson().fromJson(this.dados.getString("jogo"), Jogo.class);
        this.escalacaoTitular = (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("escalacaoTitularTimeVisitante", this.dados.keys())) ? new Gson().fromJson(this.dados.getString("escalacaoTitularTimeVisitante"), new TypeToken<ArrayList<Mensagem>>() {
        }.getType()) : new ArrayList<Mensagem>();
        this.escalacaoReserva = (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("escalacaoReservaTimeVisitante", this.dados.keys())) ? new Gson().fromJson(this.dados.getString("escalacaoReservaTimeVisitante"), new TypeToken<ArrayList<Mensagem>>() {
        }.getType()) : new ArrayList<Mensagem>();
        this.escalacao = (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("escalacaoTimeVisitante", this.dados.keys())) ? new Gson().fromJson(this.dados.getString("escalacaoTimeVisitante"), new TypeToken<ArrayList<Mensagem>>() {
        }.getType()) : new ArrayList<Mensagem>();
        this.idJogo = this.dados.getString("idJogo");
    }
}
