package br.com.draledor.Telas.Principal;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import br.com.draledor.Model.Configuracao;
import br.com.draledor.R;
import br.com.draledor.Regras.ConfiguracaoBo;
import br.com.draledor.Regras.LogAppDao;

import java.util.Objects;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link TelaBoasVindasFrangments.OnFragmentInteractionListener} interface
 * to handle interaction events.
 */
public class TelaBoasVindasFrangments extends Fragment implements View.OnClickListener {

    /**
     * Set in onAttach and cleared in onDetach, so onButtonPressed does nothing while the fragment
     * is detached.
     */
    private OnFragmentInteractionListener mListener;
    private View view;
    private CheckBox cbMostraTelaBoasVinda;
    private Configuracao configuracao;

    public TelaBoasVindasFrangments() {
        // Required empty public constructor
    }

    /**
     * Creates a new instance of this fragment with an empty arguments bundle.
     *
     * @return A new instance of fragment TelaBoasVindasFrangments.
     */
    public static TelaBoasVindasFrangments newInstance(String param1, String param2) {
        // param1 and param2 are not read.
        TelaBoasVindasFrangments fragment = new TelaBoasVindasFrangments();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // On any failure the view built by LogAppDao is returned in place of the layout.
        try {
            // Inflate the layout for this fragment
            if (view == null) {
                // The view is inflated once and cached, so later calls return the same view
                // without reloading the configuration.
                view = inflater.inflate(R.layout.fragment_tela_boas_vindas_frangments, container, false);

                configuracao = ConfiguracaoBo.getInstance().CarregaConfiguracoes(getContext());
                cbMostraTelaBoasVinda = view.findViewById(R.id.cbMostraTelaBoasVinda);
                cbMostraTelaBoasVinda.setOnClickListener(this);

                // The checkbox is hidden in the br.com.draledor.chaveiro package. requireNonNull
                // throws if the fragment is not attached.
                if (Objects.requireNonNull(getContext()).getApplicationInfo().packageName.equals("br.com.draledor.chaveiro")) {
                    cbMostraTelaBoasVinda.setVisibility(View.GONE);
                }

                if (configuracao != null) {
                    // When no configuration is stored, the checkbox keeps its layout default.
                    cbMostraTelaBoasVinda.setChecked(configuracao.getMostraTelaBoasVindas().contains("S"));
                }

            }

            return view;
        }catch (Exception e){
            e.printStackTrace();
            return LogAppDao.getInstance().getLogAppError(inflater,container,e,getContext());
        }

    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener, or attaching fails with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onClick(View v) {

        // Uses the configuration loaded in onCreateView; when none is stored there is nothing
        // to update.
        if (configuracao == null) {
            return;
        }
        configuracao.setMostraTelaBoasVindas(cbMostraTelaBoasVinda.isChecked() ? "S" : "N");
        // The JSON is rebuilt before setConfig so the object passed on holds data that matches the
        // new flag.
        configuracao.setDados(ConfiguracaoBo.getInstance().montaJsonConfiguracao(configuracao,requireContext()));
        ConfiguracaoBo.getInstance().setConfig(configuracao);

    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
