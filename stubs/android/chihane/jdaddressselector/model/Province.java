// Stand-in for JDAddressSelector's model.Province (chihane.jdaddressselector.model): one level of an address.
package chihane.jdaddressselector.model;

public class Province {
    public String name;

    public Province(String name) {
        this.name = name;
    }
}
