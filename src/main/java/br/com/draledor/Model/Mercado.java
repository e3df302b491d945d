/*
 * Mercado carries one market entry as Strings (names, ids, counts, price, points, round, home and
 * away sides), plus an optional Bitmap, a Drawable, a raw scout JSONObject and a parsed Scout
 * list. Apart from accessors, its only behavior is compareTo, which orders entries by preco_num
 * from highest to lowest. A natural-order sort of Mercado objects therefore puts the most
 * expensive first, and every price compared must be a parseable decimal string.
 */
package br.com.draledor.Model;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONObject;

public class Mercado implements Comparable<Mercado>  {
    /**
     * bitmap and imagem are independent image fields; setting one does not fill the other.
     */
    private Bitmap bitmap;
    private Drawable imagem;
    private String nome;
    private String apelido;
    private String posicao;
    private String status;
    private String foto;
    private String clube;
    private String atleta_id;
    private String clube_id;
    private String posicao_id;
    private String status_id;
    private String jogos_num;
    private String media_num;
    private String variacao_num;
    /**
     * Numbers arrive as Strings; preco_num is the only one this class parses, and only inside
     * compareTo.
     */
    private String preco_num;
    private String pontos_num;
    private String rodada_id;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Raw scout JSON kept beside the scouts list; neither setter updates the other, so the two can
     * disagree.
     */
    private JSONObject jScouts;

    public JSONObject getjScouts() {
        return jScouts;
    }

    public void setjScouts(JSONObject jScouts) {
        this.jScouts = jScouts;
    }

    /**
     * Home and away values have no defaults and return null until set.
     */
    public String getMandante() {
        return mandante;
    }

    public void setMandante(String mandante) {
        this.mandante = mandante;
    }

    public String getPosicaoMandante() {
        return posicaoMandante;
    }

    public void setPosicaoMandante(String posicaoMandante) {
        this.posicaoMandante = posicaoMandante;
    }

    public String getVisitante() {
        return visitante;
    }

    public void setVisitante(String visitante) {
        this.visitante = visitante;
    }

    public String getPosicaoVisitante() {
        return posicaoVisitante;
    }

    public void setPosicaoVisitante(String posicaoVisitante) {
        this.posicaoVisitante = posicaoVisitante;
    }

    /**
     * Not initialized, so getScouts returns null until setScouts is called.
     */
    private ArrayList<Scout> scouts;

    public ArrayList<Scout> getScouts() {
        return scouts;
    }

    public void setScouts(ArrayList<Scout> scouts) {
        this.scouts = scouts;
    }

    private String mandante;
    private String posicaoMandante;
    private String visitante;
    private String posicaoVisitante;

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

    public Drawable getImagem() {
        return imagem;
    }

    public void setImagem(Drawable imagem) {
        this.imagem = imagem;
    }

    public String getClube() {
        return clube;
    }

    public void setClube(String clube) {
        this.clube = clube;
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

    public String getAtleta_id() {
        return atleta_id;
    }

    public void setAtleta_id(String atleta_id) {
        this.atleta_id = atleta_id;
    }

    public String getRodada_id() {
        return rodada_id;
    }

    public void setRodada_id(String rodada_id) {
        this.rodada_id = rodada_id;
    }

    public String getClube_id() {
        return clube_id;
    }

    public void setClube_id(String clube_id) {
        this.clube_id = clube_id;
    }

    public String getPosicao_id() {
        return posicao_id;
    }

    public void setPosicao_id(String posicao_id) {
        this.posicao_id = posicao_id;
    }

    public String getStatus_id() {
        return status_id;
    }

    public void setStatus_id(String status_id) {
        this.status_id = status_id;
    }

    public String getPontos_num() {
        return pontos_num;
    }

    public void setPontos_num(String pontos_num) {
        this.pontos_num = pontos_num;
    }

    public String getPreco_num() {
        return preco_num;
    }

    public void setPreco_num(String preco_num) {
        this.preco_num = preco_num;
    }

    public String getVariacao_num() {
        return variacao_num;
    }

    public void setVariacao_num(String variacao_num) {
        this.variacao_num = variacao_num;
    }

    public String getMedia_num() {
        return media_num;
    }

    public void setMedia_num(String media_num) {
        this.media_num = media_num;
    }

    public String getJogos_num() {
        return jogos_num;
    }

    public void setJogos_num(String jogos_num) {
        this.jogos_num = jogos_num;
    }

    /**
     * The comparison is reversed: the argument's price is compared with this object's price, which
     * gives descending order. Example: if this is 5.30 and the other is 12.00, the result is 12.00
     * compareTo 5.30 = 1, so this entry sorts after the other.
     */
    @Override
    public int compareTo(Mercado mercado) {
        // Both prices are rounded to two decimals, half-even, before comparing: "12.345" becomes
        // 12.34 and "12.355" becomes 12.36, and prices equal after rounding compare as 0. A null
        // preco_num makes new BigDecimal throw NullPointerException, and a non-numeric one throws
        // NumberFormatException, either of which aborts a sort.
        BigDecimal valorPonto = new BigDecimal(mercado.getPreco_num()).setScale(2, BigDecimal.ROUND_HALF_EVEN);
        return valorPonto.compareTo(new BigDecimal(getPreco_num()).setScale(2, BigDecimal.ROUND_HALF_EVEN));
    }

}
