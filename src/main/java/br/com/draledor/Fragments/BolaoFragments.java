/*
 * Shows the bolao screen by inflating its layout once and caching the view for later calls. If
 * inflation throws, it shows the error layout instead, with the exception's message placed in
 * tvErro.
 */
package br.com.draledor.Fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import br.com.draledor.Adapters.ListView.ArtilheiroAdapters;
import br.com.draledor.Model.Artilheiro;
import br.com.draledor.Model.DistribuicaoApp;
import br.com.draledor.R;

import com.github.clans.fab.FloatingActionButton;

import java.util.ArrayList;

public class BolaoFragments extends Fragment {
    private View view;
    private String idCampeonato;

    // ListView
    private ArrayList<Artilheiro> artilheirosTemp = new ArrayList<>();
    private ArrayList<Artilheiro> artilheiros;
    private ArtilheiroAdapters artilheiroAdapters;
    private ListView lvArtilheiro;

    private DistribuicaoApp distribuicaoApp;

    private ProgressDialog progressBar;

    private FloatingActionButton floatingActionButton;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // Inflates only on the first call; later calls return the cached view.
            if (view == null) {

                view = inflater.inflate(R.layout.activity_bolao, container, false);

            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // This fallback view is kept in the view field, so later calls return the error screen
            // again.
            view = inflater.inflate(R.layout.fragments_erro, container, false);
            TextView tvErro = view.findViewById(R.id.tvErro);
            tvErro.setText(ex.getMessage());
        }
        return view;
    }
}
