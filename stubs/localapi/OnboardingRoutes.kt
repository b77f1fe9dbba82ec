// Stand-in part of the local API server (see LocalApiServer.kt): the onboarding's interest options.
package localapi

object OnboardingRoutes {
    fun install(server: LocalApiServer) {
        // The interests a new user picks from (seed: onboarding.json).
        server.route("/public/v1/app/interest/options") { call -> call.state.snapshot("interest_options") }
    }
}
