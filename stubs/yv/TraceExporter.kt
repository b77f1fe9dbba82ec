// Stand-in for the tracing SDK's span exporter (imported as yv.TraceExporter): nothing is sent from
// this machine.
package yv

class TraceExporter
