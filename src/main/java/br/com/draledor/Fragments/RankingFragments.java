/*
 * Shows one ranking list, with a title, from the rankings and title given to its constructor, and
 * inflates a new view on each onCreateView call.
 */
package br.com.draledor.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import br.com.draledor.Adapters.ListView.RankingAdapters;
import br.com.draledor.Model.Ranking;
import br.com.draledor.R;

import java.util.ArrayList;

public class RankingFragments extends Fragment {

    private ArrayList<Ranking> rankings;
    private String campeonato;
    private String titulo;

    /**
     * Used by the system when it recreates the fragment. The rankings are not kept, so the list
     * shows empty under no title.
     */
    public RankingFragments() {
    }

    /**
     * The list and title are kept as given; the list is handed straight to the adapter.
     */
    public RankingFragments(ArrayList<Ranking> rankings, String campeonato, String titulo) {
        this.rankings = rankings;
        this.campeonato = campeonato;
        this.titulo = titulo;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Unlike the news fragments, no view is cached, so the adapter is rebuilt from rankings
        // each time.
        View view = inflater.inflate(R.layout.activity_form_ranking, container, false);

        ((ListView) view.findViewById(R.id.listaFavorito)).setAdapter(new RankingAdapters(getContext(), rankings));
        ((TextView) view.findViewById(R.id.titulo)).setText(titulo);

        return view;
    }

}
