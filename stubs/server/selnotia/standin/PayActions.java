package selnotia.standin;

/**
 * The stand-in server's answers on payments, VIP, discover entries and the other single screens.
 */
class PayActions {

    static void register(StandInServer server) {
    }
}
