/*
 * Opens the app's SQLite database through ORMLite and shares it as a single lazily created
 * instance. The constructor calls verificaEcriaCampoInexistentes for six model classes. Each call
 * creates any missing table, then compares the class's declared fields by reflection with the
 * table's column names and runs ALTER TABLE for each field that has no column. onCreate creates
 * every table. onUpgrade drops all of them and calls onCreate, so a change of DATABASE_VERSION
 * erases stored rows. DAO getters build each DAO on first use and then reuse it.
 */
package br.com.draledor.Helpers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.draledor.Model.Campeonato;
import br.com.draledor.Model.Configuracao;
import br.com.draledor.Model.EscalacaoCartola;
import br.com.draledor.Model.EstadoActivity;
import br.com.draledor.Model.Favorito;
import br.com.draledor.Model.LogApp;
import br.com.draledor.Model.Menu;
import br.com.draledor.Notificacoes.Notificacao;
import br.com.draledor.Telas.Main.MainActivity;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.lang.reflect.Type;
import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Built on the first getInstace call; later calls return it and ignore the context passed in.
     */
    private static DatabaseHelper instance = null;
    // name of the database file
    private static final String DATABASE_NAME = "futebol.db";
    // any time you make changes to your database objects, you may have to increase the database version
    private static final int DATABASE_VERSION = 10;

    // the DAO objects used to access the tables
    private Dao<Configuracao, Integer> configuracaoDao = null;
    /**
     * Each DAO field stays null until its getter first runs, after which the cached DAO is
     * returned.
     */
    private Dao<Favorito, Integer> favoritoDao = null;
    private Dao<Menu, Integer> menuDao = null;
    private Dao<EscalacaoCartola, Integer> escalacaoCartolaDao = null;
    private Dao<Campeonato, Integer> campeonatosDao = null;
    private Dao<LogApp, Integer> logAppDao = null;
    private Dao<EstadoActivity, Integer> estadoActivityDao = null;

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // Runs after super so that the inherited connectionSource exists; EscalacaoCartola and
        // Notificacao get no column check.
        verificaEcriaCampoInexistentes(Configuracao.class);
        verificaEcriaCampoInexistentes(Favorito.class);
        verificaEcriaCampoInexistentes(Menu.class);
        verificaEcriaCampoInexistentes(LogApp.class);
        verificaEcriaCampoInexistentes(Campeonato.class);
        verificaEcriaCampoInexistentes(EstadoActivity.class);

    }

    public static DatabaseHelper getInstace(Context context) throws SQLException {
        if (instance == null) {
            if (context == null) {
                // A null context falls back to MainActivity.getContext().
                context = MainActivity.getContext();
            }
            instance = new DatabaseHelper(context);

        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {

        try {
            // The first exception stops the remaining creates and is only printed, so later tables
            // would be missing.
            TableUtils.createTable(connectionSource, Configuracao.class);
            TableUtils.createTable(connectionSource, Favorito.class);
            TableUtils.createTable(connectionSource, EscalacaoCartola.class);
            TableUtils.createTable(connectionSource, Menu.class);
            TableUtils.createTable(connectionSource, Campeonato.class);
            TableUtils.createTable(connectionSource, Notificacao.class);
            TableUtils.createTable(connectionSource, LogApp.class);
            TableUtils.createTable(connectionSource, EstadoActivity.class);

        } catch (Exception  e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The true flag ignores errors for tables that do not exist, so the drops continue and
            // onCreate rebuilds everything empty.
            TableUtils.dropTable(connectionSource, Configuracao.class, true);
            TableUtils.dropTable(connectionSource, Favorito.class, true);
            TableUtils.dropTable(connectionSource, EscalacaoCartola.class, true);
            TableUtils.dropTable(connectionSource, Menu.class, true);
            TableUtils.dropTable(connectionSource, Campeonato.class, true);
            TableUtils.dropTable(connectionSource, Notificacao.class, true);
            TableUtils.dropTable(connectionSource, LogApp.class, true);
            TableUtils.dropTable(connectionSource, EstadoActivity.class, true);
            this.onCreate(database, connectionSource);
        } catch (Exception  e) {
            e.printStackTrace();
        }
    }


    public Dao<Configuracao, Integer> getConfiguracaoDao() throws SQLException {
        if (configuracaoDao == null) {
            configuracaoDao = getDao(Configuracao.class);

        }
        return configuracaoDao;
    }

    public Dao<Favorito, Integer> getFavoritoDao() throws SQLException {
        if (favoritoDao == null) {
            favoritoDao = getDao(Favorito.class);
        }
        return favoritoDao;
    }

    public Dao<Menu, Integer> getMenuDao() throws SQLException {
        if (menuDao == null) {
            menuDao = getDao(Menu.class);
        }
        return menuDao;
    }

    public Dao<EscalacaoCartola, Integer> getEscalacaoCartolaDao() throws SQLException {
        if (escalacaoCartolaDao == null) {
            escalacaoCartolaDao = getDao(EscalacaoCartola.class);
        }
        return escalacaoCartolaDao;
    }

    public Dao<Campeonato, Integer> getCampeonatosDao() throws SQLException {
        if (campeonatosDao == null) {
            campeonatosDao = getDao(Campeonato.class);
        }
        return campeonatosDao;
    }

    public Dao<LogApp, Integer> getLogAppDao() throws SQLException {
        if (logAppDao == null) {
            logAppDao = getDao(LogApp.class);
        }
        return logAppDao;
    }

    public Dao<EstadoActivity, Integer> getEstadoActivityDao() throws SQLException {
        if (estadoActivityDao == null) {
            estadoActivityDao = getDao(EstadoActivity.class);
        }
        return estadoActivityDao;
    }

    /** Cria as tabelas que faltam e adiciona as colunas que existem na classe mas nao na tabela */
    private void verificaEcriaCampoInexistentes(Class classe) {
        try {
            int tamanhoVetor = 0;
            String[] vetorColunasExistentes = null;
            // Creates missing tables for seven classes; Notificacao is not in this list.
            if(connectionSource != null){
                TableUtils.createTableIfNotExists(connectionSource,Campeonato.class);
                TableUtils.createTableIfNotExists(connectionSource,Configuracao.class);
                TableUtils.createTableIfNotExists(connectionSource,Menu.class);
                TableUtils.createTableIfNotExists(connectionSource,Favorito.class);
                TableUtils.createTableIfNotExists(connectionSource,EscalacaoCartola.class);
                TableUtils.createTableIfNotExists(connectionSource,LogApp.class);
                TableUtils.createTableIfNotExists(connectionSource,EstadoActivity.class);
            }

            // Chooses the DAO by the class's simple name. A class with no branch, such as
            // EscalacaoCartola, leaves tamanhoVetor at 0, so the inner loop never runs, result
            // stays "false" and no column is added.
            if(classe.getSimpleName().equals("Configuracao")){
                vetorColunasExistentes = colunasExistentes(getConfiguracaoDao());
                tamanhoVetor = vetorColunasExistentes.length;
                String[] vetor = new String[tamanhoVetor];
            }else if(classe.getSimpleName().equals("Favorito")){
                vetorColunasExistentes = colunasExistentes(getFavoritoDao());
                tamanhoVetor = vetorColunasExistentes.length;
                String[] vetor = new String[tamanhoVetor];
            }else if(classe.getSimpleName().equals("Menu")){
                vetorColunasExistentes = colunasExistentes(getMenuDao());
                tamanhoVetor = vetorColunasExistentes.length;
                String[] vetor = new String[tamanhoVetor];
            }else if(classe.getSimpleName().equals("Campeonato")){
                vetorColunasExistentes = colunasExistentes(getCampeonatosDao());
                tamanhoVetor = vetorColunasExistentes.length;
                String[] vetor = new String[tamanhoVetor];
            }else if(classe.getSimpleName().equals("LogApp")){
                vetorColunasExistentes = colunasExistentes(getLogAppDao());
                tamanhoVetor = vetorColunasExistentes.length;
                String[] vetor = new String[tamanhoVetor];
            }else if(classe.getSimpleName().equals("EstadoActivity")){
                vetorColunasExistentes = colunasExistentes(getEstadoActivityDao());
                tamanhoVetor = vetorColunasExistentes.length;
                String[] vetor = new String[tamanhoVetor];
            }
            // For each field, a column with the same name, or a field name containing "$", sets
            // result to "false" and stops the scan. Any other column sets it to "true". For fields
            // a and b against the single column a, field a gives "false" and field b gives "true",
            // so only b is added.
            String result = "false";
            int tamanhoCampoNaClasse = classe.getDeclaredFields().length;
            for (int i = 0; i < tamanhoCampoNaClasse; i++) {
                for (int j = 0; j < tamanhoVetor; j++) {
                        if (classe.getDeclaredFields()[i].getName().equals(vetorColunasExistentes[j]) || classe.getDeclaredFields()[i].getName().contains("$")) {
                            result = "false";
                            break;
                        } else {
                            result = "true";
                        }
                }
                if (result.equals("true")) {
                    Log.i("PASSOU_POR_AQUI", "campo " + classe.getDeclaredFields()[i].getName() + " Com o Tipo " + classe.getDeclaredFields()[i].getGenericType());
                    // The table name is the class's simple name and the column name is the field
                    // name. The SQL runs through the Configuracao DAO whatever the class, because
                    // raw statements execute on the shared connection.
                    getConfiguracaoDao().executeRawNoArgs("alter table " + classe.getSimpleName() + " add " + classe.getDeclaredFields()[i].getName() +
                            " " + defineTipoCampo(classe.getDeclaredFields()[i].getGenericType()));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private String[] colunasExistentes(Dao<?, Integer> dao) throws Exception {
        // The query builder's raw query exposes the table's column names without reading any rows,
        // and the finally block closes the results.
        GenericRawResults<String[]> resultados = dao.queryBuilder().queryRaw();
        try {
            return resultados.getColumnNames();
        } finally {
            resultados.close();
        }
    }

    private String defineTipoCampo(Type tipoClasse){
        // Type.toString gives "int" for the primitive and "class java.lang.String" for String, so
        // only these map to integer and text. Integer, long, boolean and all other types fall back
        // to text.
        String result = "text";
        if(tipoClasse.toString().contains("String")){
            result = "text";
        }else if (tipoClasse.toString().equals("int")) {
            result = "integer";
        }


        return result;
    }

}
