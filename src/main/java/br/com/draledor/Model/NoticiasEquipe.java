/*
 * Wraps a single exposed list of Noticia for Gson; the constructor starts it empty, so a new
 * instance holds a non-null list unless setNoticiasEquipe(null) is called.
 */
package br.com.draledor.Model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class NoticiasEquipe {
    @Expose
    ArrayList<Noticia> noticiasEquipe;

    public NoticiasEquipe() {
        this.noticiasEquipe = new ArrayList<>();
    }

    public ArrayList<Noticia> getNoticiasEquipe() {
        return noticiasEquipe;
    }

    public void setNoticiasEquipe(ArrayList<Noticia> noticiasEquipe) {
        this.noticiasEquipe = noticiasEquipe;
    }
}
