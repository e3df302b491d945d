/*
 * Mensagem is a mutable bean. Its String, Boolean, Drawable, list and self-typed fields are filled
 * through setters and read back through getters, with no logic linking one field to another. Most
 * getters return the stored value unchanged, including null. The exceptions are getTexto,
 * getNotaJogador and getPosicao_descricao, which turn null into an empty string, getNomeJogador,
 * which turns it into "Não definido", getConfirmado, which turns it into true, and
 * getOrigemIncidente, which turns it into the string "true". Setters store the reference they
 * receive, so a list or Mensagem passed in is shared with the caller rather than copied.
 */
package br.com.draledor.Model;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public class Mensagem {
    private String titulo;
    private String texto;
    private String momento;
    /**
     * Kept as a Boolean object so an unset value stays null; getConfirmado reports that case as
     * true, so readers cannot tell an unset value from a confirmed one.
     */
    private Boolean confirmado;
    /**
     * Separate from texto: getText has no null default, so text can come back null while getTexto
     * never does.
     */
    private String text;
    private String idVideo;
    private String notaJogador;
    private String notaTime;

    private String treinador;

    private String formacao;

    /**
     * Returns the literal string "true" when no origin was set, so a caller comparing with "true"
     * treats an unset origin and an explicit "true" the same way.
     */
    public String getOrigemIncidente() {
        if (origemIncidente!=null)
            return origemIncidente;
        else
            return "true";
    }

    public void setOrigemIncidente(String origemIncidente) {
        this.origemIncidente = origemIncidente;
    }

    private String origemIncidente;

    public String getDescricaoIncidentes() {
        return descricaoIncidentes;
    }

    public void setDescricaoIncidentes(String descricaoIncidentes) {
        this.descricaoIncidentes = descricaoIncidentes;
    }

    private String descricaoIncidentes;
    private String incidente;


    /**
     * Holds the Drawable directly, so the image object stays reachable for as long as this
     * Mensagem is referenced.
     */
    private Drawable imagem;

    private String cartao_amarelo;
    private String cartao_vermelho;

    public Boolean getConfirmado() {
        if(confirmado!=null)
            return confirmado;
        else
            return true;
    }

    public void setConfirmado(Boolean confirmado) {
        this.confirmado = confirmado;
    }

    public String getIncidente() {
        return incidente;
    }

    public void setIncidente(String incidente) {
        this.incidente = incidente;
    }

    public String getIdVideo() {
        return idVideo;
    }

    public void setIdVideo(String idVideo) {
        this.idVideo = idVideo;
    }

    public Drawable getImagem() {
        return imagem;
    }

    public void setImagem(Drawable imagem) {
        this.imagem = imagem;
    }

    public String getCartao_amarelo() {
        return cartao_amarelo;
    }

    public void setCartao_amarelo(String cartao_amarelo) {
        this.cartao_amarelo = cartao_amarelo;
    }

    public String getCartao_vermelho() {
        return cartao_vermelho;
    }

    public void setCartao_vermelho(String cartao_vermelho) {
        this.cartao_vermelho = cartao_vermelho;
    }

    /**
     * Starts as an empty list, so getGols returns a non-null list unless setGols(null) is called;
     * getGols hands out this same list, so adding to the returned list changes this object.
     */
    private ArrayList<Gol> gols = new ArrayList<>();

    public ArrayList<Gol> getGols() {
        return gols;
    }

    public void setGols(ArrayList<Gol> gols) {
        this.gols = gols;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String id;

    public String getPeriodo() {
        return periodo;
    }

    public void setPeriodo(String periodo) {
        this.periodo = periodo;
    }

    private String periodo;


    public String getMomento() {
        return momento;
    }

    public void setMomento(String momento) {
        this.momento = momento;
    }
    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    /**
     * Null becomes an empty string so callers can take the length or concatenate without a null
     * check; a stored empty string and an unset field look the same.
     */
    public String getTexto() {
        if (texto!=null)
            return texto;
        else
            return "";
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }


    /**
     * Identifiers, order, shirt and position are all kept as Strings; nothing here parses or
     * validates them, so any numeric meaning is up to the reader.
     */
    private String pessoatr_id;
    private String pessoa_id;
    private String foto;
    private String ordem;
    private String timetr_id;
    private String titular;
    private String posicao_descricao;

    private String camisa;

    private String posicao;

    private String jogotr_id;

    public String getPessoatr_id() {
        return pessoatr_id;
    }

    public void setPessoatr_id(String pessoatr_id) {
        this.pessoatr_id = pessoatr_id;
    }

    public String getPessoa_id() {
        return pessoa_id;
    }

    public void setPessoa_id(String pessoa_id) {
        this.pessoa_id = pessoa_id;
    }

    public String getFoto() {
        return foto;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }

    public String getOrdem() {
        return ordem;
    }

    public void setOrdem(String ordem) {
        this.ordem = ordem;
    }

    public String getTimetr_id() {
        return timetr_id;
    }

    public void setTimetr_id(String timetr_id) {
        this.timetr_id = timetr_id;
    }

    public String getTitular() {
        return titular;
    }

    public void setTitular(String titular) {
        this.titular = titular;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    private String nome;

    public Mensagem getSubstituido() {
        return substituido;
    }

    public void setSubstituido(Mensagem substituido) {
        this.substituido = substituido;
    }

    /**
     * Another Mensagem stored by reference; setSubstituido keeps the given object, so later
     * changes to it show through getSubstituido.
     */
    private Mensagem substituido;

    public String getMinuto_entrou() {
        return minuto_entrou;
    }

    public void setMinuto_entrou(String minuto_entrou) {
        this.minuto_entrou = minuto_entrou;
    }

    private String minuto_entrou;

    public String getJogo_id() {
        return jogo_id;
    }

    public void setJogo_id(String jogo_id) {
        this.jogo_id = jogo_id;
    }

    private String jogo_id;

    /**
     * Same null-to-empty rule as getTexto; posicao, in contrast, has no default and can be
     * returned as null.
     */
    public String getPosicao_descricao() {
        if(posicao_descricao!=null)
            return posicao_descricao;
        else
            return ("");
    }

    public void setPosicao_descricao(String posicao_descricao) {
        this.posicao_descricao = posicao_descricao;
    }

    private String time_id;

    public String getTime_id() {
        return time_id;
    }

    public void setTime_id(String time_id) {
        this.time_id = time_id;
    }

    public String getCamisa() {
        return camisa;
    }

    public void setCamisa(String camisa) {
        this.camisa = camisa;
    }

    public String getPosicao() {
        return posicao;
    }

    public void setPosicao(String posicao) {
        this.posicao = posicao;
    }

    public String getJogotr_id() {
        return jogotr_id;
    }

    public void setJogotr_id(String jogotr_id) {
        this.jogotr_id = jogotr_id;
    }

    private String nomeTime;
    private String nomeJogador;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getNomeTime() {
        return nomeTime;
    }

    public void setNomeTime(String nomeTime) {
        this.nomeTime = nomeTime;
    }

    public void setNomeJogador(String nomeJogador) {
        this.nomeJogador = nomeJogador;
    }

    /**
     * Null becomes an empty string, while getNotaTime has no such default and may return null.
     */
    public String getNotaJogador() {
        if (notaJogador!=null)
            return notaJogador;
        else
            return "";
    }

    public void setNotaJogador(String notaJogador) {
        this.notaJogador = notaJogador;
    }

    public String getNotaTime() {
        return notaTime;
    }

    public void setNotaTime(String notaTime) {
        this.notaTime = notaTime;
    }

    public String getTreinador() {
        return treinador;
    }

    public void setTreinador(String treinador) {
        this.treinador = treinador;
    }

    public String getFormacao() {
        return formacao;
    }

    public void setFormacao(String formacao) {
        this.formacao = formacao;
    }

    /**
     * A missing player name comes back as "Não definido" instead of null, so this getter never
     * returns null even though setNomeJogador stores whatever it is given, including null.
     */
    public String getNomeJogador() {
        if(nomeJogador!=null)
            return nomeJogador;
        else
            return "Não definido";
    }
}
