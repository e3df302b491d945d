/*
 * Binds a name to a Drawable at construction; with no setters the pair never changes afterwards,
 * and the Drawable is held as passed, not copied.
 */
package br.com.draledor.Model;

import android.graphics.drawable.Drawable;

/**
 * Pairs a name with its image.
 */
public class ImagemCache {

    private String nome;
    private Drawable imagem;

    public ImagemCache(String nome, Drawable imagem) {
        this.nome = nome;
        this.imagem = imagem;
    }

    public String getNome() {
        return nome;
    }

    public Drawable getImagem() {
        return imagem;
    }
}
