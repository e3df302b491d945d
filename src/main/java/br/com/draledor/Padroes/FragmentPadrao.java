/*
 * Base fragment that saves and restores a JSON state: subclasses fill dados, and both onStop and
 * onDestroy insert an EstadoActivity row holding dados as text under the runtime class name. One
 * stop followed by a destroy therefore writes two rows. carregaUltimosDadosActivity reads back the
 * row with the largest id for a class name and parses it. Errors on either path are printed and
 * logged through LogAppDao, not thrown.
 */
package br.com.draledor.Padroes;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.fragment.app.Fragment;

import br.com.draledor.Helpers.DatabaseHelper;
import br.com.draledor.Model.EstadoActivity;
import br.com.draledor.Regras.LogAppDao;
import br.com.draledor.Telas.Main.MainActivity;

import org.json.JSONObject;

@SuppressWarnings("unused")
public class FragmentPadrao extends Fragment {


    protected JSONObject dados;

    public FragmentPadrao() {
        MainActivity.setContext(getContext());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // getClass() returns the concrete subclass, so each subclass saves under its own name.
        gravaEstadoActivity(dados,getClass().getName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        gravaEstadoActivity(dados,getClass().getName());
    }

    protected void gravaEstadoActivity(JSONObject dados,String nomeActivity){
        try {
            // A null dados writes nothing, and create() adds a new row on each call instead of
            // replacing the earlier one.
            if (dados != null){
                EstadoActivity estadoActivity = new EstadoActivity();
                estadoActivity.setDados(dados.toString());
                estadoActivity.setNomeActivity(nomeActivity);
                // requireContext() throws when the fragment is detached, and the catch below logs
                // that.
                DatabaseHelper.getInstace(requireContext()).getEstadoActivityDao().create(estadoActivity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogAppDao.getInstance().regitraLogErroApp(e,getContext());
        }
    }


    protected JSONObject carregaUltimosDadosActivity(Class activity){
        try{
            SQLiteDatabase db = DatabaseHelper.getInstace(getContext()).getReadableDatabase();
            // The subquery selects the largest id stored for this class name, so only that single
            // row is loaded.
            String sql = "select * from estadoactivity where id = (select max(id) from estadoactivity where nomeactivity = '"+ activity.getName()+"')";
            Cursor c = db.rawQuery(sql,null);
            try {
                // An empty cursor means no saved state, and the method falls through to return
                // null.
                if (c.moveToNext()){
                    long id = c.getLong(c.getColumnIndex("id"));
                    // The row is reloaded through the DAO by its id so that its dados field can be
                    // read as the mapped entity.
                    EstadoActivity estadoActivity = DatabaseHelper.getInstace(getContext()).getEstadoActivityDao().queryForId((int)id);
                    return new JSONObject(estadoActivity.getDados());
                }
            } finally {
                // The cursor is closed even when the DAO lookup or JSON parsing throws.
                c.close();
            }
        }catch (Exception e){
            e.printStackTrace();
            LogAppDao.getInstance().regitraLogErroApp(e,getContext());
        }
        // Null covers both "nothing saved" and any failure while reading or parsing.
        return null;
    }

}
