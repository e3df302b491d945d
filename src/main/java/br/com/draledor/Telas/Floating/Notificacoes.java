/*
 * Activity that only shows the notifications layout: onCreate calls the superclass, sets the
 * content view and keeps no state.
 */
package br.com.draledor.Telas.Floating;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import br.com.draledor.R;

import java.util.ArrayList;

public class Notificacoes extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notificacoes);
        new ArrayList<>();

    }

}
