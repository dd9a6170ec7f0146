// Stand-in for the extractors and the message queue that carries jobs to them, outside programs: each job
// is run at once and reports back a done status and metadata computed from the file's bytes
package services

import play.api.libs.json.Json

object ExtractorQueue {

  def publish(file: FileEntry, extractor: String) {
    ExtractionRequests.report(file.id, extractor, "done", Some(Json.obj("size" -> file.bytes.length, "lines" -> file.bytes.count(_ == '\n'))))
  }

}
