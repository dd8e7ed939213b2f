CREATE TABLE categories (categoryId TEXT PRIMARY KEY, categoryName TEXT, parentCategoryId TEXT, description TEXT, totalQuestions TEXT, freeQuestions TEXT, imageFile TEXT, subCategoryExists TEXT, tableName TEXT);
CREATE TABLE questions (questionId TEXT PRIMARY KEY, categoryId TEXT, question TEXT, answer TEXT);
CREATE TABLE quizzes (quizId TEXT PRIMARY KEY, categoryId TEXT, question TEXT, attempted TEXT DEFAULT '0', userTime TEXT DEFAULT '0', usersAnsweres TEXT DEFAULT 'z');
CREATE TABLE links (linkId TEXT PRIMARY KEY, categoryId TEXT, title TEXT, link TEXT);
CREATE TABLE terminology (termId TEXT PRIMARY KEY, categoryId TEXT, term TEXT, definition TEXT);
CREATE TABLE bullets (bulletId TEXT PRIMARY KEY, categoryId TEXT, text TEXT);
INSERT INTO categories VALUES
('1', 'Sample Questions', '0', 'Question bank', '', '', 'study.jpg', '0', ''),
('2', 'Sample Quizzes', '0', 'Timed quizzes', '', '', 'exam.jpg', '0', ''),
('3', 'Sample Mnemonics', '0', 'Memory aids', '', '', 'mnemonics.jpg', '0', ''),
('4', 'Sample Terminology', '0', 'Dental terms', '', '', 'term.jpg', '0', ''),
('5', 'Sample Notes', '0', 'Bullet notes', '', '', 'flash1.jpg', '0', ''),
('6', 'Sample Multimedia', '0', 'Videos', '', '', 'view.jpg', '0', ''),
('7', 'Sample Help', '0', 'How the app works', '', '', 'faq.jpg', '0', ''),
('8', 'Sample More', '0', 'About and links', '', '', 'hy.jpg', '0', ''),
('9', 'Sample Other', '0', 'Uncategorised', '', '', 'ana.jpg', '0', ''),
('11', 'Sample Anatomy Questions', '1', 'Questions on tooth anatomy', '3', '2', 'tooth.jpg', '0', 'questions'),
('12', 'Sample Locked Questions', '1', 'Subscribers only', '2', '0', 'tooth1.jpg', '0', 'questions'),
('13', 'Sample Topics', '1', 'Grouped by topic', '0', '5', 'tooth2.jpg', '1', ''),
('131', 'Sample Topic A', '13', 'First topic', '0', '5', 'main1.jpg', '0', 'questions'),
('132', 'Sample Topic B', '13', 'Second topic', '0', '5', 'main2.jpg', '0', 'questions'),
('21', 'Sample Quiz', '2', 'Three timed questions', '3', '3', 'main3.jpg', '0', 'quizzes'),
('22', 'Sample Empty Quiz', '2', 'No questions yet', '0', '1', 'main4.jpg', '0', 'quizzes'),
('31', 'Sample Nerve Mnemonics', '3', 'Cranial nerves', '2', '2', 'mnemonics1.jpg', '0', 'links'),
('41', 'Sample Prefixes', '4', 'Common prefixes', '2', '2', 'prefix.jpg', '0', 'terminology'),
('51', 'Sample Bullet Notes', '5', 'Key points', '2', '2', 'flash2.jpg', '0', 'bullets'),
('61', 'Sample Videos', '6', 'Short clips', '2', '2', 'sample1.jpg', '0', 'links'),
('62', 'Sample Video Series', '6', 'Subscribers only', '1', '0', 'sample2.jpg', '1', 'links'),
('71', 'Sample Getting Started', '7', 'Tap a card to open it.', '', '1', 'main5.jpg', '0', 'help'),
('72', 'Sample Contact', '7', 'Write to the support team.', '', '1', 'main6.jpg', '0', 'help'),
('81', 'Sample About', '8', 'About this app.', '', '1', 'main7.jpg', '0', 'notes'),
('82', 'Sample Link One', '8', 'https://example.org/one', '', '1', 'main8.jpg', '0', 'link'),
('83', 'Sample Notes Two', '8', 'More notes.', '', '1', 'main9.jpg', '0', 'notes'),
('84', 'Sample Link Two', '8', 'https://example.org/two', '', '1', 'main19.jpg', '0', 'link'),
('91', 'Sample Misc', '9', 'Anything else', '1', '1', 'main10.jpg', '0', '');
INSERT INTO questions VALUES
('1', '11', 'Sample question 1: how many roots has a lower first molar?', 'Two'),
('2', '11', 'Sample question 2: which tooth erupts first?', 'Lower central incisor'),
('3', '11', 'Sample question 3: how many permanent teeth are there?', '32'),
('4', '12', 'Sample question 4: locked', 'Locked'),
('5', '12', 'Sample question 5: locked', 'Locked');
INSERT INTO quizzes (quizId, categoryId, question) VALUES
('1', '21', 'Sample quiz question 1'),
('2', '21', 'Sample quiz question 2'),
('3', '21', 'Sample quiz question 3');
INSERT INTO links VALUES
('1', '31', 'Sample mnemonic 1', 'https://example.org/m1'),
('2', '31', 'Sample mnemonic 2', 'https://example.org/m2'),
('3', '61', 'Sample video 1', 'https://example.org/v1'),
('4', '61', 'Sample video 2', 'https://example.org/v2'),
('5', '62', 'Sample series video', 'https://example.org/s1');
INSERT INTO terminology VALUES
('1', '41', 'Sample term: peri-', 'around'),
('2', '41', 'Sample term: endo-', 'within');
INSERT INTO bullets VALUES
('1', '51', 'Sample note: brush twice a day'),
('2', '51', 'Sample note: floss daily')
