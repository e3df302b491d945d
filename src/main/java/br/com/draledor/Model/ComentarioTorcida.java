/*
 * Holds one supporter comment tied to a match: the author's email, the text, the home and away
 * team names with their scores, an int id, a transmission id and the message time.
 * @IgnoreExtraProperties lets the Firebase Realtime Database mapper skip stored keys that have no
 * matching property instead of warning about them. getEmail and getDescricao return "" for missing
 * values.
 */
package br.com.draledor.Model;

import com.google.firebase.database.IgnoreExtraProperties;

import java.util.Date;

@IgnoreExtraProperties
public class ComentarioTorcida {

    private String email;

    private String descricao;

    private String timeCasa;

    private String timeCasaPlacar;

    private String timeVisitantePlacar;

    private String timeVisitante;

    private Date dataMensagem;

    private int id;

    private String idTransmissao;

    /**
     * When no date is set, this returns a new Date for the current moment on each call without
     * storing it, so two reads can differ and the field stays null.
     */
    public Date getDataMensagem() {
        if(dataMensagem != null)
            return dataMensagem;

        return new Date();
    }

    public void setDataMensagem(Date dataMensagem) {
        this.dataMensagem = dataMensagem;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIdTransmissao() {
        return idTransmissao;
    }

    public void setIdTransmissao(String idTransmissao) {
        this.idTransmissao = idTransmissao;
    }

    public String getDescricao() {
        if(descricao != null)
            return descricao;

        return "";
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getTimeCasa() {
        return timeCasa;
    }

    public void setTimeCasa(String timeCasa) {
        this.timeCasa = timeCasa;
    }

    public String getTimeVisitante() {
        return timeVisitante;
    }

    public void setTimeVisitante(String timeVisitante) {
        this.timeVisitante = timeVisitante;
    }

    public String getTimeCasaPlacar() {
        return timeCasaPlacar;
    }

    public void setTimeCasaPlacar(String timeCasaPlacar) {
        this.timeCasaPlacar = timeCasaPlacar;
    }

    public String getTimeVisitantePlacar() {
        return timeVisitantePlacar;
    }

    public void setTimeVisitantePlacar(String timeVisitantePlacar) {
        this.timeVisitantePlacar = timeVisitantePlacar;
    }

    public String getEmail() {
        if(email != null)
            return email;

        return "";
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
