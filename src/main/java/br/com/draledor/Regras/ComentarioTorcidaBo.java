/*
 * Shared holder for the fans' comment feature. One instance keeps in-memory comment lists and a
 * flag for whether the fans screen is open, and it hands out Firebase Realtime Database
 * references.
 */
package br.com.draledor.Regras;

import br.com.draledor.Model.ComentarioTorcida;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;

public class ComentarioTorcidaBo {

    private ComentarioTorcidaBo() {
    }

    private static final ComentarioTorcidaBo ourInstance = new ComentarioTorcidaBo();


    private ArrayList<ComentarioTorcida> comentarioTorcidas = new ArrayList<>();
    private ArrayList<ComentarioTorcida> comentarioTorcidasPorTransmissao = new ArrayList<>();
    /**
     * This is a boxed Boolean, so the setter accepts null, and unboxing a null result of
     * getEstaNaTelaTorcida throws NullPointerException.
     */
    private Boolean estaNaTelaTorcida = false;


    public static ComentarioTorcidaBo getInstance() {
        return ourInstance;
    }

    public Boolean getEstaNaTelaTorcida() {
        return estaNaTelaTorcida;
    }

    public void setEstaNaTelaTorcida(Boolean estaNaTelaTorcida) {
        this.estaNaTelaTorcida = estaNaTelaTorcida;
    }



    /**
     * Points at the comentario_torcida child under the database root, and a new reference is built
     * on each call.
     */
    public DatabaseReference getConditionRef() {
        DatabaseReference mConditionRef = getDatabaseReference().child("comentario_torcida");
        return mConditionRef;
    }

    /**
     * Returns the list itself, so callers' edits change the shared state.
     */
    public ArrayList<ComentarioTorcida> getComentarioTorcidas() {
        return comentarioTorcidas;
    }


    public DatabaseReference getDatabaseReference() {
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference();
        return databaseReference;
    }



}
