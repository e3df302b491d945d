/*
 * Binds a string to a Noticia list at construction; no setters exist, but the list is the caller's
 * own object, not a copy.
 */
package br.com.draledor.Model;

import java.util.ArrayList;

/**
 * Pairs a string with a list of Noticia.
 */
public class NoticiaCache {

    private String noticia;
    private ArrayList<Noticia> noticias;

    public NoticiaCache(String noticia, ArrayList<Noticia> noticias) {
        this.noticia = noticia;
        this.noticias = noticias;
    }

    public String getNoticia() {
        return noticia;
    }

    public ArrayList<Noticia> getNoticias() {
        return noticias;
    }
}
