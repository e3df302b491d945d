/*
 * Builds an error log from an exception's stack trace, saves it in the local database and posts it
 * as JSON to the log server on a background task. getLogAppError also inflates an error screen
 * whose text shows the exception message. regitraLogErroApp only records the log, and adds the app
 * distribution, the configured email and device details. Both methods send the same two JSON
 * fields, TipoLog and descricaoLog.
 */
package br.com.draledor.Regras;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.draledor.Helpers.DatabaseHelper;
import br.com.draledor.Model.Configuracao;
import br.com.draledor.Model.LogApp;
import br.com.draledor.Model.ServidoresEnderecos;
import br.com.draledor.R;

import org.json.JSONObject;

public class LogAppDao {

    private static LogAppDao ourInstance = new LogAppDao();

    public static LogAppDao getInstance() {
        return ourInstance;
    }

    /**
     * Returns the inflated view at once, while the save and upload run afterwards. If they fail,
     * the failure message is shown in the view only when the view is still empty, for example when
     * ex was null or had no message.
     */
    public View getLogAppError(LayoutInflater inflater, ViewGroup container, Exception ex, final Context context){
        View view = inflater.inflate(R.layout.fragments_erro, container, false);
        final TextView textView = view.findViewById(R.id.tvErro);
        final LogApp logApp = new LogApp();
        logApp.setTipoLog("try cat Exception");
        String desc = "";
        if(ex !=null) {
            StackTraceElement[] stackTraceElement = ex.getStackTrace();

            for (StackTraceElement st : stackTraceElement) {
                // Each stack frame adds its class, line and method plus the exception message, so
                // with three frames the message appears three times.
                desc = desc + "\nClasse: " + st.getClassName() + "\nLinha: " + st.getLineNumber() + "\nMétodo: " + st.getMethodName() + "\nMensagem: " + ex.getMessage();
            }
            if(context !=null){
                desc = desc+ "\nVersão: " + FuncoesBo.getVersaoApp(context);
            }

            logApp.setDescricaoLog(desc);
            textView.setText(ex.getMessage());
        }else{
            logApp.setDescricaoLog("Não foi possível obter log");
        }
        // grava o log no banco local e envia ao servidor em segundo plano
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    // The local save comes before the upload, so a record is kept even when the
                    // post fails. If the save itself throws, the post is skipped.
                    DatabaseHelper.getInstace(context).getLogAppDao().create(logApp);

                    JSONObject jsonObject = new JSONObject();

                    jsonObject.put("TipoLog", logApp.getTipoLog());
                    jsonObject.put("descricaoLog", logApp.getDescricaoLog());

                    FuncoesBo.getInstance().getJSONFromApiPorPost(ServidoresEnderecos.LOG_APP, jsonObject);

                } catch (Exception e) {
                    e.printStackTrace();
                    final String mensagem = e.getMessage();
                    // a view so pode ser alterada na thread principal
                    textView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (textView.getText().length() == 0) {
                                textView.setText(mensagem);
                            }
                        }
                    });
                }
                return null;
            }
        }.execute();
        return view;
    }
    /**
     * Records the error without any view; failures inside the background task are only printed.
     */
    public void regitraLogErroApp(Exception ex, final Context context){
        final LogApp logApp = new LogApp();
        logApp.setTipoLog("try cat Exception");
        String desc = "";
        if(ex !=null) {
            StackTraceElement[] stackTraceElement = ex.getStackTrace();

            for (StackTraceElement st : stackTraceElement) {
                desc = desc + "\nClasse: " + st.getClassName() + "\nLinha: " + st.getLineNumber() + "\nMétodo: " + st.getMethodName() + "\nMensagem: " + ex.getMessage();
            }
            if(context !=null) {
                desc = desc + "\nVersão: " + FuncoesBo.getVersaoApp(context);

                desc = desc + "\nDistribuição: " + FuncoesBo.getInstance().getDistribuicaoApp(context);

                // The configured email is appended only when loading the configuration returns an
                // object.
                Configuracao configuracao = ConfiguracaoBo.getInstance().CarregaConfiguracoes(context);

                if(configuracao !=null) {
                    desc = desc + "\nEmail: " + configuracao.getEmailgeral();
                }
                // Device information is read in its own try, so a failure there leaves the rest of
                // the description intact.
                try {
                    desc = desc + "\nInformações_dispositivo: "+FuncoesBo.getInformacoesDispositivo();
                }catch(Exception exc){
                    exc.printStackTrace();
                }
            }
            logApp.setDescricaoLog(desc);
        }else{
            logApp.setDescricaoLog("Não foi possível obter log");
        }
        // grava o log no banco local e envia ao servidor em segundo plano
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {

                    DatabaseHelper.getInstace(context).getLogAppDao().create(logApp);

                    JSONObject jsonObject = new JSONObject();

                    jsonObject.put("TipoLog", logApp.getTipoLog());
                    jsonObject.put("descricaoLog", logApp.getDescricaoLog());

                    FuncoesBo.getInstance().getJSONFromApiPorPost(ServidoresEnderecos.LOG_APP, jsonObject);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }.execute();
    }
}
