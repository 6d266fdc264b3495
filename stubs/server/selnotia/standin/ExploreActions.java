package selnotia.standin;

/**
 * The stand-in server's answers on the explore-style community app: topics, dynamics, commodities, talents.
 */
class ExploreActions {

    static void register(StandInServer server) {
    }
}
