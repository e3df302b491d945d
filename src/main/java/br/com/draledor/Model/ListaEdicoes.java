/*
 * Holds one row of an editions list: edition, match count, goal count and champion as strings,
 * plus a Drawable image. No field carries @Expose and the class does not implement Serializable,
 * so values arrive only through the setters. Holding a Drawable ties each instance to Android
 * graphics objects and the resources they reference.
 */
package br.com.draledor.Model;

import android.graphics.drawable.Drawable;

public class ListaEdicoes {

    private String edicao;

    private String jogos;

    private String gols;

    private String campeao;

    private Drawable imagem;

    public Drawable getImagem() {
        return imagem;
    }

    public void setImagem(Drawable imagem) {
        this.imagem = imagem;
    }

    public String getEdicao() {
        return edicao;
    }

    public void setEdicao(String edicao) {
        this.edicao = edicao;
    }

    public String getJogos() {
        return jogos;
    }

    public void setJogos(String jogos) {
        this.jogos = jogos;
    }

    public String getGols() {
        return gols;
    }

    public void setGols(String gols) {
        this.gols = gols;
    }

    public String getCampeao() {
        return campeao;
    }

    public void setCampeao(String campeao) {
        this.campeao = campeao;
    }

}
