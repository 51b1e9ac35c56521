// Stand-in for JDAddressSelector's model.City (chihane.jdaddressselector.model): one level of an address.
package chihane.jdaddressselector.model;

public class City {
    public String name;

    public City(String name) {
        this.name = name;
    }
}
