/*
 * Binds a string to a Mensagem list at construction; no setters exist, but the list is the
 * caller's own, not a copy.
 */
package br.com.draledor.Model;

import java.util.ArrayList;

/**
 * Pairs a string with a list of Mensagem.
 */
public class MensagemCache {

    private String mensagem;
    private ArrayList<Mensagem> mensagems;

    public MensagemCache(String mensagem, ArrayList<Mensagem> mensagems) {
        this.mensagem = mensagem;
        this.mensagems = mensagems;
    }

    public String getMensagem() {
        return mensagem;
    }

    public ArrayList<Mensagem> getMensagems() {
        return mensagems;
    }
}
