package selnotia.standin;

/**
 * The stand-in server's answers on paid reward tasks and coins.
 */
class TaskActions {

    static void register(StandInServer server) {
    }
}
