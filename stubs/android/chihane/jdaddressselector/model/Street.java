// Stand-in for JDAddressSelector's model.Street (chihane.jdaddressselector.model): one level of an address.
package chihane.jdaddressselector.model;

public class Street {
    public String name;

    public Street(String name) {
        this.name = name;
    }
}
