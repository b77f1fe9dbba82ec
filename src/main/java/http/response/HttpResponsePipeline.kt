/*
 * Defines a pipeline over HttpResponse with three phases that run in a fixed order: Before, State,
 * then After. Interceptors attach to one of these phases.
 */
package http.response

import io.ktor.client.statement.HttpResponse
import io.ktor.util.pipeline.Pipeline
import io.ktor.util.pipeline.PipelinePhase
import kotlin.Unit

public class HttpResponsePipeline(developmentMode: Boolean = true) : Pipeline<HttpResponse, Unit>(
    BeforePhase, StatePhase, AfterPhase
) {
    public companion object Companion {
        public val BeforePhase: PipelinePhase = PipelinePhase("Before")

        public val StatePhase: PipelinePhase = PipelinePhase("State")

        public val AfterPhase: PipelinePhase = PipelinePhase("After")
    }

    /**
     * The constructor default is true, so a pipeline built without arguments runs in development
     * mode.
     */
    override val developmentMode: Boolean = developmentMode
}
