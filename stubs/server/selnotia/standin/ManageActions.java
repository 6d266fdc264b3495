package selnotia.standin;

/**
 * The stand-in server's answers on creating and managing a community, its labels, recruitment and real-name checks.
 */
class ManageActions {

    static void register(StandInServer server) {
    }
}
