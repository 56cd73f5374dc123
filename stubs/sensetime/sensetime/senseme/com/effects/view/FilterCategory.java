// Stand-in for the SenseTime effects module, which no registry serves: a named category of settings.
package sensetime.senseme.com.effects.view;

public class FilterCategory {
    private final String name;

    public FilterCategory(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
