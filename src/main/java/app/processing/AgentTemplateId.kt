/*
 * Wraps an agent template ID string in its own type.
 */
package app.processing

class AgentTemplateId(val agentTemplateID: String)
