/*
 * Displays an exception's message and records its stack trace as a LogApp entry, then writes that
 * entry to the database in a background task.
 */
package br.com.draledor.Fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.com.draledor.Helpers.DatabaseHelper;
import br.com.draledor.Model.LogApp;
import br.com.draledor.R;
import br.com.draledor.Regras.LogAppDao;

public class ErroFragments extends Fragment {
    /**
     * Null when the no-argument constructor is used. onCreateView then shows no message and stores
     * a fixed placeholder description.
     */
    Exception e;

    /**
     * Used by the system when it recreates the fragment. The exception is not kept, so no message
     * is shown.
     */
    public ErroFragments() {
    }

    public ErroFragments(Exception e) {
        this.e = e;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragments_erro, container, false);
        final TextView tvErro = view.findViewById(R.id.tvErro);

        final LogApp logApp = new LogApp();
        logApp.setTipoLog("try cat Exception");
        if (e != null) {
            StackTraceElement[] trace = e.getStackTrace();
            String linha = "";
            // Each frame appends its class, line number and method, on separate lines, to one
            // string.
            for (StackTraceElement traceElement : trace)
                linha += "Classe: " + traceElement.getClassName() + "\nLinha: " + traceElement.getLineNumber() + "\nMétodo: " + traceElement.getMethodName();
            logApp.setDescricaoLog(linha);
            tvErro.setText(e.getMessage());
        } else {
            logApp.setDescricaoLog("Não foi possível obter log");
        }

        // The database write runs in doInBackground, off the main thread. The same exception is
        // also passed to LogAppDao.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(final Void... pParams) {
                try {
                    DatabaseHelper.getInstace(getContext()).getLogAppDao().create(logApp);
                    LogAppDao.getInstance().regitraLogErroApp(e, getContext());
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure here is shown in tvErro through post, because the view may only be
                    // changed on the main thread.
                    tvErro.post(() -> tvErro.setText(e.getMessage()));
                }
                return null;
            }
        }.execute();
        return view;
    }
}
