/* Plain stand-in for the Alipay payment service (not to be had): orders are made and stay unpaid; only the payer (a test's own call) pays one. */
package stub.pay;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Orders for amounts in cents, each unpaid until its payer pays it in the Alipay app. */
public final class Alipay {
    private static final Map<String, Integer> ORDERS = new LinkedHashMap<>();
    private static final Set<String> PAID = new HashSet<>();

    private Alipay() {
    }

    /** A new unpaid order for this amount; its id. */
    public static synchronized String order(int cents, String subject) {
        String id = "GS" + (ORDERS.size() + 1);
        ORDERS.put(id, cents);
        return id;
    }

    public static synchronized boolean isPaid(String id) {
        return PAID.contains(id);
    }

    /** The payer pays this order. */
    public static synchronized void pay(String id) {
        if (ORDERS.containsKey(id)) {
            PAID.add(id);
        }
    }

    /** The orders made, oldest first, as the payer sees them: id and amount. */
    public static synchronized List<Map.Entry<String, Integer>> orders() {
        return new ArrayList<>(ORDERS.entrySet());
    }
}
