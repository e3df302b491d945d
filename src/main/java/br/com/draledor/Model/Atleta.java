/*
 * Holds one athlete's data, mostly as strings, and orders athletes by score. Some getters
 * substitute defaults for null: the club, mandante and visitante names and positions, and the
 * price variation give an empty string, while price and score give "0", so those two parse without
 * a null check. The Bitmap and JSONObject fields are transient, so a copy restored by Java
 * serialization has them null.
 */
package br.com.draledor.Model;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

public class Atleta implements Serializable, Comparable<Atleta> {
    /**
     * Bitmap and JSONObject are not Serializable; without transient, serializing an Atleta holding
     * either would throw NotSerializableException.
     */
    private transient Bitmap bitmap;
    private String atleta_id;
    private String clube_id;
    private String posicao;
    private String status;
    private String clube;
    private String apelido;
    private String pontuacao;
    private String jogos;
    private String nome;
    private String foto;
    private String media;
    private String status_id;
    private String preco_editorial;
    private String ultima;
    /**
     * ArrayList serializes its elements, so serializing an Atleta fails with
     * NotSerializableException unless each Scout it holds is Serializable.
     */
    private ArrayList<Scout> scouts;
    private String variacaoNumerica;
    private String precoNumerico;
    private String posicaoVisitante;
    private String visitante;
    private String posicaoMandante;
    private String mandante;
    private transient JSONObject jScout;
    private String pePreferido;
    private String altura;
    private String numeroCamisa;
    private Date dataNascimento;
    private String valorMercado;

    public String getAltura() {
        return altura;
    }

    public String getValorMercado() {
        return valorMercado;
    }

    public void setValorMercado(String valorMercado) {
        this.valorMercado = valorMercado;
    }

    public Date getDataNascimento() {
        return dataNascimento;
    }

    public void setDataNascimento(Date dataNascimento) {
        this.dataNascimento = dataNascimento;
    }

    public String getNumeroCamisa() {
        return numeroCamisa;
    }

    public void setNumeroCamisa(String numeroCamisa) {
        this.numeroCamisa = numeroCamisa;
    }

    public void setAltura(String altura) {
        this.altura = altura;
    }

    public String getPePreferido() {
        return pePreferido;
    }

    public void setPePreferido(String pePreferido) {
        this.pePreferido = pePreferido;
    }

    /**
     * Returns "" instead of null, so appending it to text adds nothing rather than the word null;
     * the other empty-string getters follow the same rule.
     */
    public String getMandante() {
        if (mandante != null){
            return mandante;
        }
        return "";
    }

    public void setMandante(String mandante) {
        this.mandante = mandante;
    }

    /**
     * Sets only posicao and apelido; every other field stays null, so the defaulting getters
     * return "" or "0" and the rest return null.
     */
    public Atleta(String posicao, String apelido) {
        this.posicao = posicao;
        this.apelido = apelido;
    }

    public String getPosicaoMandante() {
        if (posicaoMandante != null){
            return posicaoMandante;
        }
        return "";
    }

    public void setPosicaoMandante(String posicaoMandante) {
        this.posicaoMandante = posicaoMandante;
    }

    public String getVisitante() {
        if (visitante != null){
            return visitante;
        }
        return "";
    }

    public void setVisitante(String visitante) {
        this.visitante = visitante;
    }

    public String getPosicaoVisitante() {
        if (posicaoVisitante != null){
            return posicaoVisitante;
        }
        return "";
    }

    public void setPosicaoVisitante(String posicaoVisitante) {
        this.posicaoVisitante = posicaoVisitante;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public JSONObject getjScout() {
        return jScout;
    }

    public void setjScout(JSONObject jScout) {
        this.jScout = jScout;
    }

    /**
     * Defaults to "0" rather than "", so parsing an unset price with BigDecimal or Double still
     * succeeds, where an empty string would throw NumberFormatException.
     */
    public String getPrecoNumerico() {
        if (precoNumerico != null){
            return precoNumerico;
        }
        return "0";
    }

    public void setPrecoNumerico(String precoNumerico) {
        this.precoNumerico = precoNumerico;
    }

    /**
     * Unlike price and score, this defaults to "", so parsing it without a check throws
     * NumberFormatException when it is unset.
     */
    public String getVariacaoNumerica() {
        if (variacaoNumerica != null){
            return variacaoNumerica;
        }
        return "";
    }

    public void setVariacaoNumerica(String variacaoNumerica) {
        this.variacaoNumerica = variacaoNumerica;
    }

    public String getUltima() {
        return ultima;
    }

    public void setUltima(String ultima) {
        this.ultima = ultima;
    }

    public String getStatus_id() {
        return status_id;
    }

    public void setStatus_id(String status_id) {
        this.status_id = status_id;
    }

    public String getJogos() {
        return jogos;
    }

    public void setJogos(String jogos) {
        this.jogos = jogos;
    }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public ArrayList<Scout> getScouts() {
        return scouts;
    }

    public void setScouts(ArrayList<Scout> scouts) {
        this.scouts = scouts;
    }

    public Atleta() {
    }

    /**
     * compareTo relies on this "0" default: an athlete with no score sorts as 0 instead of
     * throwing.
     */
    public String getPontuacao() {
        if (pontuacao != null){
            return pontuacao;
        }
        return "0";
    }

    public void setPontuacao(String pontuacao) {
        this.pontuacao = pontuacao;
    }

    public String getClube() {
        if (clube != null){
            return clube;
        }
        return "";
    }

    public void setClube(String clube) {
        this.clube = clube;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPosicao() {
        return posicao;
    }

    public void setPosicao(String posicao) {
        this.posicao = posicao;
    }

    public String getClube_id() {
        return clube_id;
    }

    public void setClube_id(String clube_id) {
        this.clube_id = clube_id;
    }

    public String getAtleta_id() {
        return atleta_id;
    }

    public void setAtleta_id(String atleta_id) {
        this.atleta_id = atleta_id;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getApelido() {
        return apelido;
    }

    public void setApelido(String apelido) {
        this.apelido = apelido;
    }

    public String getFoto() {
        return foto;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }

    public String getPreco_editorial() {
        return preco_editorial;
    }

    public void setPreco_editorial(String preco_editorial) {
        this.preco_editorial = preco_editorial;
    }

    /**
     * Sorts by score, highest first, by comparing the other athlete's score with this one's.
     * Example: this 4.5, other 7 gives 7 vs 4.5 = 1, so this sorts after the other and
     * Collections.sort yields 7 then 4.5. BigDecimal comparison ignores scale, so "5" and "5.0"
     * tie, and the stable sort keeps tied athletes in input order. A score that is set but blank
     * or not a decimal number throws NumberFormatException mid-sort.
     */
    @Override
    public int compareTo(Atleta o) {
        return new BigDecimal(o.getPontuacao()).compareTo(new BigDecimal(this.getPontuacao()));
    }
}
