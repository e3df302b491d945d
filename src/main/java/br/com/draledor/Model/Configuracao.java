/*
 * Holds one user's app settings as a single object, and only id and dados are mapped as ORMLite
 * columns of the configuracao table. The other fields are not database columns. Most settings are
 * strings, and their getters return a fixed default when the field is null (several also when it
 * is empty), so those getters never hand back null. getEmailCartola and getSenhaCartola are the
 * only getters that write their default back into the field. The no-argument constructor leaves
 * everything null, so every default comes from the getters.
 */
package br.com.draledor.Model;

import com.google.gson.annotations.Expose;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@DatabaseTable(tableName = "configuracao")
public class Configuracao implements Serializable {

    /**
     * generatedId lets the database assign the key on insert, so a new object holds 0 until it has
     * been created through ORMLite.
     */
    @Expose
    @DatabaseField(generatedId = true)
    private int id;
    /**
     * Besides id, this is the only persisted value; the class sets and returns it as is, with no
     * parsing.
     */
    @Expose
    @DatabaseField
    private String dados;
    /**
     * These mix flag strings and account strings, and none of them are database columns. toString
     * prints them exactly as stored, including null.
     */
    private String notificaGolsJogosAoVivo, notificaGolsSomenteFavorito, notificaComentariosTorcida, notificaNovosVideo, clubeCartola, emailCartola, senhaCartola,
            idCartola, mostraTelaBoasVindas, emailgeral, notificaGolsSomenteCampeonatosFavoritos, notificaGolsComAvisoSonoro,usuarioConfigurou;
    private String seuNumero, ISOPais, politicaPrivacidade;
    /**
     * Java serialization of this object succeeds only if every Campeonato in the list is
     * serializable. The getter returns this same list, so a caller's edits change this object.
     */
    private ArrayList<Campeonato> campeonatos;
    /**
     * Stays null until it is set, and while it is null the getter reports a moving date instead of
     * storing one.
     */
    private Date dataUltimaAtualizacaoCampeonato;
    /**
     * Uses the wrapper Boolean, so an unset value is null inside the object, but the getter maps
     * null to false.
     */
    private Boolean telaCheia;

    /**
     * Stores the 13 arguments by reference, the campeonatos list included. Seven fields stay null
     * and fall back to their getter defaults: seuNumero, ISOPais, usuarioConfigurou, the two other
     * goal flags, the update date and telaCheia.
     */
    public Configuracao(String notificaGolsJogosAoVivo, String notificaGolsSomenteFavorito, String notificaComentariosTorcida,
                        String notificaNovosVideo, String clubeCartola, String emailCartola, String senhaCartola,
                        String idCartola, String mostraTelaBoasVindas, String emailgeral, String dados,ArrayList<Campeonato>campeonatos,String politicaPrivacidade) {
        this.notificaGolsJogosAoVivo = notificaGolsJogosAoVivo;
        this.notificaGolsSomenteFavorito = notificaGolsSomenteFavorito;
        this.notificaComentariosTorcida = notificaComentariosTorcida;
        this.notificaNovosVideo = notificaNovosVideo;
        this.clubeCartola = clubeCartola;
        this.emailCartola = emailCartola;
        this.senhaCartola = senhaCartola;
        this.idCartola = idCartola;
        this.mostraTelaBoasVindas = mostraTelaBoasVindas;
        this.emailgeral = emailgeral;
        this.dados=dados;
        this.campeonatos=campeonatos;
        this.politicaPrivacidade=politicaPrivacidade;
    }

    /**
     * ORMLite needs a no-argument constructor to build rows before it fills in fields; here every
     * field stays null and id stays 0.
     */
    public Configuracao() {

    }

    public String getSeuNumero() {
        // Turns null into "" so callers can use string methods without a null check. The field
        // itself is left unchanged.
        if(this.seuNumero!=null){
            return this.seuNumero;
        }
        return "";
    }

    public void setSeuNumero(String seuNumero) {
        this.seuNumero = seuNumero;
    }

    public String getUsuarioConfigurou() {
        // Only null falls back to "N", and an empty string is returned unchanged, unlike
        // getMostraTelaBoasVindas.
        if(this.usuarioConfigurou!=null){
            return this.usuarioConfigurou;
        }
        return "N";
    }

    public String getISOPais() {
        if(this.ISOPais!=null){
            return this.ISOPais;
        }
        // Falls back to the device's current default locale. While the field is null, the result
        // follows any later locale change.
        return Locale.getDefault().getCountry();
    }

    public void setISOPais(String ISOPais) {
        this.ISOPais = ISOPais;
    }

    public void setUsuarioConfigurou(String usuarioConfigurou) {
        this.usuarioConfigurou = usuarioConfigurou;
    }

    public Date getDataUltimaAtualizacaoCampeonato() {
        if(this.dataUltimaAtualizacaoCampeonato!=null){
            return this.dataUltimaAtualizacaoCampeonato;
        }else{
            // Computed fresh on every call and never stored: a call at 10:00 returns 10:00 twenty
            // days earlier, so repeated calls move forward with the clock.
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, -20);
            return cal.getTime();
        }
    }

    public void setDataUltimaAtualizacaoCampeonato(Date dataUltimaAtualizacaoCampeonato) {
        this.dataUltimaAtualizacaoCampeonato = dataUltimaAtualizacaoCampeonato;
    }

    public String getNotificaGolsComAvisoSonoro() {
        // Only null maps to "N"; an empty string passes through.
        if(this.notificaGolsComAvisoSonoro!=null){
            return this.notificaGolsComAvisoSonoro;
        }
        return "N";
    }

    public void setNotificaGolsComAvisoSonoro(String notificaGolsComAvisoSonoro) {
        this.notificaGolsComAvisoSonoro = notificaGolsComAvisoSonoro;
    }

    public String getNotificaGolsSomenteCampeonatosFavoritos() {
        if(this.notificaGolsSomenteCampeonatosFavoritos!=null){
            return this.notificaGolsSomenteCampeonatosFavoritos;
        }
        return "N";
    }

    public void setNotificaGolsSomenteCampeonatosFavoritos(String notificaGolsSomenteCampeonatosFavoritos) {
        this.notificaGolsSomenteCampeonatosFavoritos = notificaGolsSomenteCampeonatosFavoritos;
    }

    public String getDados() {
        return dados;
    }

    public void setDados(String dados) {
        this.dados = dados;
    }

    public ArrayList<Campeonato> getCampeonatos() {
        return campeonatos;
    }

    public void setCampeonatos(ArrayList<Campeonato> campeonatos) {
        this.campeonatos = campeonatos;
    }

    public String getMostraTelaBoasVindas() {
        // Null and the empty string both map to "N".
        if (this.mostraTelaBoasVindas != null && !this.mostraTelaBoasVindas.isEmpty() && !this.mostraTelaBoasVindas.equals("")) {
            return mostraTelaBoasVindas;
        } else {
            return "N";
        }
    }

    public String getEmailgeral() {
        if (this.emailgeral != null) {
            return emailgeral;
        } else {
            // Null yields a fixed placeholder address instead of null, while an empty string
            // passes through unchanged.
            return "sememail@sememail.com.br";
        }
    }

    public String getNotificaNovosVideo() {
        // Unlike most flags here, an unset or empty value defaults to "S".
        if (this.notificaNovosVideo != null && !this.notificaNovosVideo.isEmpty() && !this.notificaNovosVideo.equals("")) {
            return notificaNovosVideo;
        } else {
            return "S";
        }
    }

    public void setNotificaNovosVideo(String notificaNovosVideo) {
        this.notificaNovosVideo = notificaNovosVideo;
    }

    public void setEmailgeral(String emailgeral) {
        this.emailgeral = emailgeral;
    }

    public void setMostraTelaBoasVindas(String mostraTelaBoasVindas) {
        this.mostraTelaBoasVindas = mostraTelaBoasVindas;
    }

    public String getIdCartola() {
        // Returns "" for null without storing it, unlike getEmailCartola, which writes the ""
        // back.
        if(this.idCartola==null){
            return "";
        }
        return idCartola;
    }

    public void setIdCartola(String idCartola) {
        this.idCartola = idCartola;
    }

    public String getClubeCartola() {
        // Null and empty both become "", so callers only have one empty form to test.
        if (this.clubeCartola != null && !this.clubeCartola.isEmpty() && !this.clubeCartola.equals("")) {
            return clubeCartola;
        } else {
            return "";
        }
    }

    public void setClubeCartola(String clubeCartola) {
        this.clubeCartola = clubeCartola;
    }

    public String getNotificaGolsJogosAoVivo() {
        // Null or empty both map to "N"; any other stored text, not only "S", is returned
        // unchanged.
        if(this.notificaGolsJogosAoVivo==null || this.notificaGolsJogosAoVivo.isEmpty() || this.notificaGolsJogosAoVivo.equals("")){
            return "N";
        }
        return notificaGolsJogosAoVivo;
    }

    public void setNotificaGolsJogosAoVivo(String notificaGolsJogosAoVivo) {
        this.notificaGolsJogosAoVivo = notificaGolsJogosAoVivo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNotificaGolsSomenteFavorito() {
        // Defaults to "S" when the field is null or empty, the same rule as getNotificaNovosVideo.
        if (this.notificaGolsSomenteFavorito != null && !this.notificaGolsSomenteFavorito.isEmpty() && !this.notificaGolsSomenteFavorito.equals("")) {
            return notificaGolsSomenteFavorito;
        } else {
            return "S";
        }
    }

    public void setNotificaGolsSomenteFavorito(String notificaGolsSomenteFavorito) {
        this.notificaGolsSomenteFavorito = notificaGolsSomenteFavorito;
    }

    public String getNotificaComentariosTorcida() {
        // Defaults to "N" when the field is null or empty.
        if (this.notificaComentariosTorcida != null && !this.notificaComentariosTorcida.isEmpty() && !this.notificaComentariosTorcida.equals("")) {
            return notificaComentariosTorcida;
        } else {
            return "N";
        }
    }

    public void setNotificaComentariosTorcida(String notificaComentariosTorcida) {
        this.notificaComentariosTorcida = notificaComentariosTorcida;
    }


    public String getEmailCartola() {
        // Writes "" back into the field, so after this call toString shows '' instead of null.
        if (emailCartola == null) {
            emailCartola = "";
        }
        return emailCartola;
    }

    public void setEmailCartola(String emailCartola) {
        this.emailCartola = emailCartola;
    }

    public String getSenhaCartola() {
        // Same write-back as getEmailCartola: the field holds "" from the first call on.
        if (senhaCartola == null) {
            senhaCartola = "";
        }
        return senhaCartola;
    }

    public void setSenhaCartola(String senhaCartola) {
        this.senhaCartola = senhaCartola;
    }

    public Boolean getTelaCheia() {
        // Returns false through autoboxing when the field is unset, so unboxing the result never
        // throws.
        if (this.telaCheia != null) {
            return telaCheia;
        } else {
            return false;
        }
    }

    public void setTelaCheia(Boolean telaCheia) {
        this.telaCheia = telaCheia;
    }

    public String getPoliticaPrivacidade() {
        // Null or empty becomes "N"; unlike some getters above, it makes no separate equals("")
        // test.
        if (this.politicaPrivacidade!=null && !this.politicaPrivacidade.isEmpty()) {
            return this.politicaPrivacidade;
        } else {
            return "N";
        }
    }

    public void setPoliticaPrivacidade(String politicaPrivacidade) {
        this.politicaPrivacidade = politicaPrivacidade;
    }

    @Override
    public String toString() {
        // Reads the fields directly, so unset values print as null even where a getter would give
        // a default. The list prints through each Campeonato's own toString.
        return "Configuracao{" +
                "id=" + id +
                ", dados='" + dados + '\'' +
                ", notificaGolsJogosAoVivo='" + notificaGolsJogosAoVivo + '\'' +
                ", notificaGolsSomenteFavorito='" + notificaGolsSomenteFavorito + '\'' +
                ", notificaComentariosTorcida='" + notificaComentariosTorcida + '\'' +
                ", notificaNovosVideo='" + notificaNovosVideo + '\'' +
                ", notificaGolsSomenteCampeonatosFavoritos='" + notificaGolsSomenteCampeonatosFavoritos + '\'' +
                ", notificaGolsComAvisoSonoro='" + notificaGolsComAvisoSonoro + '\'' +
                ", clubeCartola='" + clubeCartola + '\'' +
                ", emailCartola='" + emailCartola + '\'' +
                ", senhaCartola='" + senhaCartola + '\'' +
                ", idCartola='" + idCartola + '\'' +
                ", mostraTelaBoasVindas='" + mostraTelaBoasVindas + '\'' +
                ", emailgeral='" + emailgeral + '\'' +
                ", campeonatos=" + campeonatos +
                ", dataUltimaAtualizacaoCampeonato=" + dataUltimaAtualizacaoCampeonato +
                ", usuarioConfigurou='" + usuarioConfigurou + '\'' +
                ", seuNumero='" + seuNumero + '\'' +
                ", ISOPais='" + ISOPais + '\'' +
                ", telaCheia=" + telaCheia +
                '}';
    }
}
