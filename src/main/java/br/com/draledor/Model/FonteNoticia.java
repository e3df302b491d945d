/*
 * Plain holder for one news source; only id and name can be read back, while description, URL,
 * language and country id are write-only here, stored as given with no checks.
 */
package br.com.draledor.Model;

/**
 * A news source of the news feed.
 */
public class FonteNoticia {

    /**
     * The id is a String, so whatever text the feed gives is kept unparsed.
     */
    private String id;
    private String name;
    private String description;
    private String URL;
    private String lang;
    private String countryID;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setCountryID(String countryID) {
        this.countryID = countryID;
    }
}
