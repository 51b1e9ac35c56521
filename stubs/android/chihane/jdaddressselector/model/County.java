// Stand-in for JDAddressSelector's model.County (chihane.jdaddressselector.model): one level of an address.
package chihane.jdaddressselector.model;

public class County {
    public String name;

    public County(String name) {
        this.name = name;
    }
}
